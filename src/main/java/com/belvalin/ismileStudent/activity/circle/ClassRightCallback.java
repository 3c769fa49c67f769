package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Stores the class list reply in result. An error or failure stores an empty string.
 */
class ClassRightCallback implements RequestCallback {

	final ClassRightActivity.LoadClassTask holder;

	ClassRightCallback(ClassRightActivity.LoadClassTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {
		holder.outer.result = result;
	}

	@Override
	public void onError(RequestError error) {
		holder.outer.result = "";
	}

	@Override
	public void onFailure(String message) {
		holder.outer.result = "";
	}

}
