/*
 * Posted when no newer version is found; shows a short toast, in the fragment's context, saying
 * the app is already current.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

class LatestVersionToast implements Runnable {
	final UpgradeCheckCallback callback;

	LatestVersionToast(UpgradeCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.fragment.context, "您当前已是最新版本！", Toast.LENGTH_SHORT).show();
	}
}
