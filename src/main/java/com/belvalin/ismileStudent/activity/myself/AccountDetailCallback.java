/*
 * Parses the result with the fragment's gson and hands it to AccountDetailUpdater through
 * uiHandler; a reply with another code or an empty result posts nothing and shows no message.
 */
package com.belvalin.ismileStudent.activity.myself;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.AccountDetailResult;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Reads the account detail reply and posts it to the fragment's handler, where AccountDetailUpdater
 * shows it. Only code "200" with a result is shown.
 */
class AccountDetailCallback implements RequestCallback {
	final HomeMineFragment.AccountLoadTask task;

	AccountDetailCallback(HomeMineFragment.AccountLoadTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		PacketJson json = new PacketJson(result);
		if (StringUtils.isEqual(json.getCode(), "200") && StringUtils.isNotEmpty(json.getResult())) {
			// Parsing happens here in the callback; only the finished AccountDetailResult is
			// posted to the handler.
			AccountDetailResult accountResult = task.fragment.gson.fromJson(json.getResult(), AccountDetailResult.class);
			task.fragment.uiHandler.post(new AccountDetailUpdater(this, accountResult));
		}
	}
}
