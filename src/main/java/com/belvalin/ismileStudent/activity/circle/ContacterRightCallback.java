package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Stores the contact list reply in result. An error or failure leaves an empty string rather than
 * null.
 */
class ContacterRightCallback implements RequestCallback {

	final ContacterRightActivity.LoadContactersTask holder;

	ContacterRightCallback(ContacterRightActivity.LoadContactersTask holder) {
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
