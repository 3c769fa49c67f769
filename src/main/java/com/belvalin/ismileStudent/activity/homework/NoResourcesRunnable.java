/*
 * Closes popWindow and shows a toast. It differs from NoResourceIdsRunnable only in its message,
 * so the user can tell the two failure stages apart.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.Toast;

/**
 * No attachment reached the file server, so nothing was submitted.
 */
class NoResourcesRunnable implements Runnable {
	final HomeworkSubmitActivity activity;

	NoResourcesRunnable(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.popWindow.dismiss();
		Toast.makeText(activity.context, "附件上传失败，请重新提交！", Toast.LENGTH_SHORT).show();
	}
}
