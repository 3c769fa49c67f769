/*
 * Receives the self-mark submit reply and turns each of its outcomes into a Runnable for the
 * question activity's uiHandler: success or a non-"200" code from onSuccess, a RequestError from
 * onError, and plain text from onFailure. Each Runnable reaches the activity, its context and the
 * chosen mark through this callback's task field.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Every outcome is posted to uiHandler rather than handled inline, because the request is issued
 * from doInBackground.
 */
class SelfMarkSubmitCallback implements RequestCallback {
	
	final SelfMarkSubmitTask task;
	
	SelfMarkSubmitCallback(SelfMarkSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		// The raw reply is parsed into a PacketJson so its code can be tested and, on error, its
		// message shown.
		PacketJson packet = new PacketJson(response);

		// Only a code of exactly "200" counts as success. Any other code shows the server's
		// message instead.
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			task.activity.uiHandler.post(new SelfMarkSuccessRunnable(this));
		} else {
			task.activity.uiHandler.post(new SelfMarkErrorRunnable(this, packet));
		}
	}
	
	@Override
	public void onError(RequestError error) {
		task.activity.uiHandler.post(new SelfMarkFailureRunnable(this, error));
	}

	@Override
	public void onFailure(String message) {
		task.activity.uiHandler.post(new SelfMarkMessageRunnable(this, message));
	}
	
}
