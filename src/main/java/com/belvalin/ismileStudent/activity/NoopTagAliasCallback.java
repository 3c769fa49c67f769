/*
 * Alias callback handed to JPush from the EshiminAccountCallback flow; it keeps that callback and
 * does nothing with the result.
 */
package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class NoopTagAliasCallback implements TagAliasCallback {
	EshiminAccountCallback callback;
	
	NoopTagAliasCallback(EshiminAccountCallback callback) {
		this.callback=callback;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {
	}
}
