/*
 * Only dismisses popWindow. The cancel itself is left to that popup's dismiss listener, so the
 * cancel text and back share one path.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

/**
 * 取消上传: closes the upload popup, which cancels (UploadPopupDismissListener).
 */
class UploadCancelClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;

	UploadCancelClickListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popWindow.dismiss();
	}
}
