/*
 * Receives the result of the request that NickNameUpdateTask starts. Each of the four outcomes
 * (success, any other code, error, failure) builds its runnable around this callback, so the
 * runnable can reach the task's activity and progress dialog.
 */
package com.belvalin.ismileStudent.activity.myself;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Turns the nickname update response into a Runnable posted on the activity's handler, one per
 * outcome.
 */
class NickNameUpdateCallback implements RequestCallback {
	final NickNameUpdateTask task;

	NickNameUpdateCallback(NickNameUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		PacketJson json = new PacketJson(result);
		// Success means the exact code string "200"; any other code hands the parsed packet to
		// NickNameUpdateFailure, which shows the server's message.
		if (StringUtils.isEqual(json.getCode(), "200")) {
			// 更新成功
			task.activity.uiHandler.post(new NickNameUpdateSuccess(this));
		} else {
			// 更新失败
			task.activity.uiHandler.post(new NickNameUpdateFailure(this, json));
		}
	}

	@Override
	public void onError(RequestError error) {
		task.activity.uiHandler.post(new NickNameUpdateError(this, error));
	}

	@Override
	public void onFailure(String message) {
		task.activity.uiHandler.post(new NickNameUpdateMessage(this, message));
	}
}
