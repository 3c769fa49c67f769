/*
 * Callback for CircleRightSetActivity.SaveSettingsTask. It writes the save reply into the
 * activity's result field, which the task reads after the save request returns.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Stores the save reply in result. An error or failure leaves an empty string rather than null.
 */
class CircleRightSetSaveCallback implements RequestCallback {

	final CircleRightSetActivity.SaveSettingsTask task;

	CircleRightSetSaveCallback(CircleRightSetActivity.SaveSettingsTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// The raw reply is stored as is; checking its code is left to the reader of result.
		task.activity.result = result;
	}

	@Override
	public void onError(RequestError error) {
		task.activity.result = "";
	}

	@Override
	public void onFailure(String message) {
		task.activity.result = "";
	}

}
