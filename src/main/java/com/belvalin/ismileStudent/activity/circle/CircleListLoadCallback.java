/*
 * Callback for the list request of CircleFragment.LoadCirclesTask. It writes the fragment's
 * loadResult, which the task returns from doInBackground, so this callback decides what
 * onPostExecute checks.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Every outcome dismisses the task's progress dialog. Only success stores the reply, and the other
 * outcomes store an empty string.
 */
class CircleListLoadCallback implements RequestCallback {
	final CircleFragment.LoadCirclesTask task;

	CircleListLoadCallback(CircleFragment.LoadCirclesTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// Also runs for a pull, where the dialog was never shown.
		task.progressDialog.dismiss();
		task.fragment.loadResult = result;
	}

	@Override
	public void onError(RequestError error) {
		task.progressDialog.dismiss();
		task.fragment.loadResult = "";
	}

	@Override
	public void onFailure(String message) {
		task.progressDialog.dismiss();
		task.fragment.loadResult = "";
	}

}
