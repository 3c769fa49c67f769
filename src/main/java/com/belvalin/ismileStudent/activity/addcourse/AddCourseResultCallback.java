package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Stores the join reply on the task in joinResult and logs it. Errors and failures leave
 * joinResult as it was.
 */
class AddCourseResultCallback implements RequestCallback {
	final AddCourseDetailActivity.JoinClassTask task;

	AddCourseResultCallback(AddCourseDetailActivity.JoinClassTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		this.task.joinResult = response;
		this.task.activity.logger.debug(
				"add...course...resutl=" + response);
	}

	@Override
	public void onError(RequestError error) {
	}

	@Override
	public void onFailure(String message) {
	}
}
