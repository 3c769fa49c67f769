package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Every outcome dismisses the task's progress dialog. Only success stores the reply, and the other
 * outcomes store an empty string.
 */
class CircleFragmentCallback implements RequestCallback {
	final CircleFragment.LoadCirclesTask holder;

	CircleFragmentCallback(CircleFragment.LoadCirclesTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {
		holder.progressDialog.dismiss();
		holder.outer.loadResult = result;
	}

	@Override
	public void onError(RequestError error) {
		holder.progressDialog.dismiss();
		holder.outer.loadResult = "";
	}

	@Override
	public void onFailure(String result) {
		holder.progressDialog.dismiss();
		holder.outer.loadResult = "";
	}

}
