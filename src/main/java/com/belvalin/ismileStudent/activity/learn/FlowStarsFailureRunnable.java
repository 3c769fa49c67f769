/*
 * Posted by FlowStarsSubmitCallback.onError onto task.activity.uiHandler, where a Toast can be
 * shown. The Context is the activity of the FlowStarsSubmitTask behind the callback.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class FlowStarsFailureRunnable implements Runnable {

	final FlowStarsSubmitCallback callback;
	final RequestError error;

	FlowStarsFailureRunnable(FlowStarsSubmitCallback callback, RequestError error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		// Shows the RequestError's message. The flow state and the stars stay unchanged.
		Toast.makeText(callback.task.activity.context, error.getErrorMessage(),
				Toast.LENGTH_SHORT).show();
	}

}
