/*
 * When the download popup closes, stops the animation on its percent image.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.PopupWindow;

class DetailPopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeworkDetailActivity activity;

	DetailPopupDismissListener(HomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.downloadView.getPercentImage().clearAnimation();
	}
}
