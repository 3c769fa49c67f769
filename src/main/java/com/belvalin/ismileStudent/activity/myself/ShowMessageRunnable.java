/*
 * Posted from the version check callback's onFailure; shows the given message as a short toast in
 * the fragment's context.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

class ShowMessageRunnable implements Runnable {
	final UpgradeCheckCallback callback;
	final String message;

	ShowMessageRunnable(UpgradeCheckCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.fragment.context, message, Toast.LENGTH_SHORT).show();
	}
}
