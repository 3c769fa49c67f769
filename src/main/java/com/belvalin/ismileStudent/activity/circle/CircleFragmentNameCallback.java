package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Writes praiseResult on the task itself, not on the fragment. Errors and failures store an empty
 * string.
 */
class CircleFragmentNameCallback implements RequestCallback {

	final CircleFragment.PraiseTask holder;

	CircleFragmentNameCallback(CircleFragment.PraiseTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {
		holder.praiseResult = result;
	}

	@Override
	public void onError(RequestError error) {
		holder.praiseResult = "";
	}

	@Override
	public void onFailure(String result) {
		holder.praiseResult = "";
	}

}
