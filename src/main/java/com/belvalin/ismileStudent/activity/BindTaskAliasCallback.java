/*
 * Alias callback bound to a BindEshiminLoginResponseHandler. gotResult ignores the response code,
 * alias and tags, so it has no effect on that handler.
 */
package com.belvalin.ismileStudent.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class BindTaskAliasCallback implements TagAliasCallback {
    final BindEshiminLoginResponseHandler handler;

    BindTaskAliasCallback(BindEshiminLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
