/*
 * Callback for the detail request of CircleDetailActivity.LoadDetailTask. Each outcome writes the
 * activity's detailResult, which the task reads once the request returns, so that field always
 * holds the latest outcome.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Keeps the raw detail reply on the activity. An error or failure stores an empty string rather
 * than null.
 */
class CircleDetailLoadCallback implements RequestCallback {

	/**
	 * Reaches the activity through the task, so one callback serves exactly one LoadDetailTask.
	 */
	final CircleDetailActivity.LoadDetailTask task;

	CircleDetailLoadCallback(CircleDetailActivity.LoadDetailTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		task.activity.detailResult = result;
	}

	@Override
	public void onError(RequestError error) {
		task.activity.detailResult = "";
	}

	@Override
	public void onFailure(String message) {
		task.activity.detailResult = "";
	}

}
