/*
 * Holds no state of its own: the answer is activity.cancelled at the moment of the call, so a
 * cancel reaches an upload already in flight.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Asked by the upload between chunks: a cancelled submit stops the transfer.
 */
class UploadCancelChecker implements UpCancellationSignal {
	final HomeworkSubmitActivity activity;

	UploadCancelChecker(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isCancelled() {
		return activity.cancelled;
	}
}
