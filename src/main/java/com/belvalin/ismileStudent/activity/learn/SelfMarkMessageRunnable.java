/*
 * Runnable that SelfMarkSubmitCallback.onFailure posts to uiHandler; it holds the failure string
 * and toasts it through the activity reached via callback.task.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

class SelfMarkMessageRunnable implements Runnable {

	final SelfMarkSubmitCallback callback;
	final String msg;

	SelfMarkMessageRunnable(SelfMarkSubmitCallback callback, String msg) {
		this.callback = callback;
		this.msg = msg;
	}

	@Override
	public void run() {
		// Shows the failure text as given. Nothing else changes.
		Toast.makeText(callback.task.activity.context, msg, Toast.LENGTH_SHORT)
				.show();
	}

}
