/*
 * Dismiss listener of the record popup, running the same stopRecording that the touch listener
 * uses.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.PopupWindow;

import java.io.File;

/**
 * Closing the record popup throws away a recording still in progress and lets the time text go.
 */
class RecordPopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeworkSubmitActivity activity;

	RecordPopupDismissListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// pending is true only between a successful start and stopRecording, so a recording that
		// is already finished is kept.
		if (activity.pending) {
			RecordTouchListener.stopRecording(activity);
			new File(activity.pendingPath).delete();
		}
		activity.recordLayout = null;
	}
}
