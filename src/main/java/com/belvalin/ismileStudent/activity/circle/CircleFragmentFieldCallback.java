package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Stores the send-comment reply in sendResult. An error or failure leaves an empty string, not
 * null.
 */
class CircleFragmentFieldCallback implements RequestCallback {

	final CircleFragment.SendCommentTask holder;

	CircleFragmentFieldCallback(CircleFragment.SendCommentTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {
		holder.outer.sendResult = result;
	}

	@Override
	public void onError(RequestError error) {
		holder.outer.sendResult = "";
	}

	@Override
	public void onFailure(String result) {
		holder.outer.sendResult = "";
	}

}
