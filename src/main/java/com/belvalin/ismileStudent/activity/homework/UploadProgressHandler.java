/*
 * The upload library calls progress, and this object then posts itself to uiHandler so that
 * showUploadProgress reads progressCount on the main thread.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Progress of the file being uploaded, 0..1, shown as a percent on the UI thread.
 */
class UploadProgressHandler implements UpProgressHandler, Runnable {
	final HomeworkSubmitActivity activity;

	UploadProgressHandler(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String key, double percent) {
		// E.g. 0.425 becomes 42, since the cast cuts toward zero.
		activity.progressCount = (int) (percent * 100);
		activity.uiHandler.post(this);
	}

	@Override
	public void run() {
		activity.showUploadProgress();
	}
}
