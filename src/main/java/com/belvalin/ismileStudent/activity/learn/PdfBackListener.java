/*
 * Handles the back button of the PDF screen. It ends the whole learning session rather than one
 * screen, stopping the timer and then closing every activity that activityManager holds.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 结束pdf学习
 * 
 * 
 */
class PdfBackListener implements View.OnClickListener {

	final LearnLinkPdfActivity activity;

	PdfBackListener(LearnLinkPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 更新学习时间
		activity.stopLearnTime();

		// Learn time stops before finishAll closes the managed activities, and no time is
		// submitted.
		activity.activityManager.finishAll();
	}

}
