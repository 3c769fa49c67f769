/*
 * Handles the reply to the request that loads homework info for the submit screen. It parses the
 * reply, stores the result on the activity and posts HomeworkInfoRunnable to the activity's
 * uiHandler. HomeworkInfoRunnable reads the result back from that activity field.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class HomeworkInfoCallback implements RequestCallback {
	final HomeworkSubmitActivity.HomeworkInfoLoader task;

	HomeworkInfoCallback(HomeworkSubmitActivity.HomeworkInfoLoader task) {
		this.task = task;
	}

	@Override
    public void onSuccess(final String json) {
		PacketJson result = new PacketJson(json);
		// Only the string code "200" leads to a UI update; any other code leaves the screen
		// unchanged.
		if (StringUtils.isEqual(result.getCode(), "200")) {
			// This has to be assigned before the post below, because the runnable takes the info
			// from this field and not from its constructor.
			task.activity.homeworkInfo = task.activity.gson.fromJson(
					result.getResult(), GetHomeworkInfoResult.class);
			task.activity.uiHandler.post(new HomeworkInfoRunnable(this));
		}
	}

	/**
	 * Failures and errors are ignored, so the screen shows no deadline or requirements.
	 */
	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onError(RequestError error) {
	}
}
