/*
 * Callback for sending a circle comment. It only records the outcome in sendResult, the field on
 * the SendCommentTask's fragment, and leaves the fragment to read and show it.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Stores the send-comment reply in sendResult. An error or failure leaves an empty string, not
 * null.
 */
class CircleCommentSendCallback implements RequestCallback {

	final CircleFragment.SendCommentTask task;

	CircleCommentSendCallback(CircleFragment.SendCommentTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// The raw reply is kept unparsed.
		task.fragment.sendResult = result;
	}

	@Override
	public void onError(RequestError error) {
		task.fragment.sendResult = "";
	}

	@Override
	public void onFailure(String message) {
		task.fragment.sendResult = "";
	}

}
