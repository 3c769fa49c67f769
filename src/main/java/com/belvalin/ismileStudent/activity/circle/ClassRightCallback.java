/*
 * Stores the outcome of the class request in ClassRightActivity's result field. Success stores the
 * raw reply text. Errors and failures both store an empty string, so a failed request also
 * overwrites any earlier reply.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

class ClassRightCallback implements RequestCallback {

	final ClassRightActivity.LoadClassTask task;

	ClassRightCallback(ClassRightActivity.LoadClassTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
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
