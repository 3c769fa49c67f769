/*
 * Posted when the nickname request reports an error; shows the RequestError's message as a short
 * toast, using the context of the activity reached through the callback's task.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class NickNameUpdateError implements Runnable {
	final NickNameUpdateCallback callback;
	final RequestError error;

	NickNameUpdateError(NickNameUpdateCallback callback, RequestError error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.activity.context, error.getErrorMessage(),
			Toast.LENGTH_SHORT).show();
	}
}
