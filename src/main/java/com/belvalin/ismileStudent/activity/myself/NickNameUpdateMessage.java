/*
 * Posted from the callback's onFailure; shows the failure message string as a short toast in the
 * nickname activity's context.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

class NickNameUpdateMessage implements Runnable {
	final NickNameUpdateCallback callback;
	final String message;

	NickNameUpdateMessage(NickNameUpdateCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.activity.context, message, Toast.LENGTH_SHORT).show();
	}
}
