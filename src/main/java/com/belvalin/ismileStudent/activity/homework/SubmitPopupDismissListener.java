/*
 * When the submit screen's download popup closes, stops the animation on its percent image.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.PopupWindow;

class SubmitPopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeworkSubmitActivity activity;

	SubmitPopupDismissListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.downloadView.getPercentImage().clearAnimation();
	}
}
