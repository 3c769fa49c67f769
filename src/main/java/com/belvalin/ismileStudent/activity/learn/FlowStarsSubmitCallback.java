/*
 * Routes the reply to a star submit made by FlowStarsSubmitTask into one of four runnables.
 * onSuccess parses the reply into PacketJson and checks its code, while onError and onFailure pass
 * on their argument as received. Each runnable reaches the activity through the task field.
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
class FlowStarsSubmitCallback implements RequestCallback {
	
	final FlowStarsSubmitTask task;
	
	FlowStarsSubmitCallback(FlowStarsSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		PacketJson packet = new PacketJson(response);

		// Only a code of exactly "200" counts as success. Any other code shows the server's
		// message instead.
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			task.activity.uiHandler.post(new FlowStarsSuccessRunnable(this));
		} else {
			task.activity.uiHandler.post(new FlowStarsErrorRunnable(this, packet));
		}
	}
	
	@Override
	public void onError(RequestError error) {
		// onError gets a RequestError, while onFailure gets only text, so each has its own
		// runnable.
		task.activity.uiHandler.post(new FlowStarsFailureRunnable(this, error));
	}

	@Override
	public void onFailure(String message) {
		task.activity.uiHandler.post(new FlowStarsMessageRunnable(this, message));
	}

}
