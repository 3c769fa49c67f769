package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Keeps the raw comment reply on the activity. An error or failure stores an empty string rather
 * than null.
 */
class CircleDetailNameCallback implements RequestCallback {

	final CircleDetailActivity.CommentTask holder;

	CircleDetailNameCallback(CircleDetailActivity.CommentTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {
		holder.outer.commentResult = result;
	}

	@Override
	public void onError(RequestError error) {
		holder.outer.commentResult = "";
	}

	@Override
	public void onFailure(String result) {
		holder.outer.commentResult = "";
	}

}
