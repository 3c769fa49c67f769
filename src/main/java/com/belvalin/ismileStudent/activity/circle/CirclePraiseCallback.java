/*
 * Callback for the request of CircleFragment.PraiseTask. It writes the task's praiseResult, which
 * doInBackground returns as soon as praiseAction returns.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Writes praiseResult on the task itself, not on the fragment. Errors and failures store an empty
 * string.
 */
class CirclePraiseCallback implements RequestCallback {

	final CircleFragment.PraiseTask task;

	CirclePraiseCallback(CircleFragment.PraiseTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// The raw reply. PraiseTask parses it with PacketJson only after succeeded has accepted
		// it.
		task.praiseResult = result;
	}

	@Override
	public void onError(RequestError error) {
		task.praiseResult = "";
	}

	@Override
	public void onFailure(String message) {
		task.praiseResult = "";
	}

}
