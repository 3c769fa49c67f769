/*
 * Dismiss listener of the submit screen's upload popup. It only ever writes true to cancelled, the
 * flag UploadCancelChecker returns, and leaves every view and list alone.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.PopupWindow;

/**
 * The upload popup going away, by its cancel text or by back, stops the uploads: uploadAll
 * returns at its next check and the transfer in flight stops through UploadCancelChecker.
 * After a finished submit this changes nothing, and submit() clears it again.
 */
class UploadPopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeworkSubmitActivity activity;

	UploadPopupDismissListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.cancelled = true;
	}
}
