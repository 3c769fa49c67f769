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
	final HomeMineFragment.AccountLoadTask callback;

	AccountDetailCallback(HomeMineFragment.AccountLoadTask callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		PacketJson json = new PacketJson(result);
		if (StringUtils.isEqual(json.getCode(), "200") && StringUtils.isNotEmpty(json.getResult())) {
			AccountDetailResult accountResult = callback.fragment.gson.fromJson(json.getResult(), AccountDetailResult.class);
			callback.fragment.handler.post(new AccountDetailUpdater(this, accountResult));
		}
	}
}
