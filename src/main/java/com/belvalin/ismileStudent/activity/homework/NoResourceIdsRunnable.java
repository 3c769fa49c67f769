/*
 * Runs on the UI thread. It closes popWindow, which also fires that popup's dismiss listener and
 * sets cancelled, and then shows the save-failed toast.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.Toast;

/**
 * The uploaded attachments were not registered with the school server, so nothing was submitted.
 */
class NoResourceIdsRunnable implements Runnable {
	final HomeworkSubmitActivity activity;

	NoResourceIdsRunnable(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.popWindow.dismiss();
		Toast.makeText(activity.context, "附件保存失败，请重新提交！", Toast.LENGTH_SHORT).show();
	}
}
