/*
 * Posted by UpgradeCheckCallback when the version check request reports an error; shows the
 * RequestError's message as a short toast in the fragment's context.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class ShowErrorRunnable implements Runnable {
	final UpgradeCheckCallback callback;
	final RequestError error;

	ShowErrorRunnable(UpgradeCheckCallback callback, RequestError error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.fragment.context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}
}
