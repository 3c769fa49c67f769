package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Keeps the raw detail reply on the activity. An error or failure stores an empty string rather
 * than null.
 */
class CircleDetailFieldCallback implements RequestCallback {

	final CircleDetailActivity.LoadDetailTask holder;

	CircleDetailFieldCallback(CircleDetailActivity.LoadDetailTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {
		holder.outer.detailResult = result;
	}

	@Override
	public void onError(RequestError error) {
		holder.outer.detailResult = "";
	}

	@Override
	public void onFailure(String result) {
		holder.outer.detailResult = "";
	}

}
