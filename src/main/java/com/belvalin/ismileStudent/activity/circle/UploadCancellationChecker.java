/*
 * Cancellation signal for Qiniu uploads from WriteCircleActivity. It always returns false, so no
 * upload is cancelled through it.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancellationChecker implements UpCancellationSignal {

	final WriteCircleActivity activity;

	UploadCancellationChecker(WriteCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

}
