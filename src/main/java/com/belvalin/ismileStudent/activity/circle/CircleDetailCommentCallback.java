/*
 * Callback for the comment request of CircleDetailActivity.CommentTask. Each outcome writes the
 * activity's commentResult, which the task reads once the request returns, so that field always
 * holds the latest outcome.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Keeps the raw comment reply on the activity. An error or failure stores an empty string rather
 * than null.
 */
class CircleDetailCommentCallback implements RequestCallback {

	/**
	 * Reaches the activity through the task, so one callback serves exactly one CommentTask.
	 */
	final CircleDetailActivity.CommentTask task;

	CircleDetailCommentCallback(CircleDetailActivity.CommentTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		task.activity.commentResult = result;
	}

	@Override
	public void onError(RequestError error) {
		task.activity.commentResult = "";
	}

	@Override
	public void onFailure(String message) {
		task.activity.commentResult = "";
	}

}
