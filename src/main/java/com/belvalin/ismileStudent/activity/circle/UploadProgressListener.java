/*
 * Receives Qiniu upload progress reports for WriteCircleActivity and takes no action on them.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {

	final WriteCircleActivity activity;

	UploadProgressListener(WriteCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String key, double percent) {
	}

}
