/*
 * Runs once for each file: it shows the upload popup if hidden, raises uploadedCount and resets
 * the percent for the new file.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.Gravity;
import android.view.View;

import com.belvalin.ismileStudent.R;

import java.io.File;

/**
 * One more file starts uploading: the upload popup shows (once) and counts it.
 */
class UploadStartRunnable implements Runnable {
	final HomeworkSubmitActivity activity;
	final File file;

	UploadStartRunnable(HomeworkSubmitActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void run() {
		// The isShowing check keeps a second file from opening the popup again.
		if (!activity.popWindow.isShowing()) {
			activity.popWindow.showAtLocation((View) activity.findViewById(R.id.rel), Gravity.BOTTOM, 0, 0);
		}
		activity.uploadedCount++;
		// Resetting to 0 makes the percent start from zero for each new file.
		activity.progressCount = 0;
		activity.showUploadProgress();
	}
}
