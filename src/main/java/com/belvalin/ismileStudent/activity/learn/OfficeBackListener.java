/*
 * Handles the back button of the office-document screen: a click only finishes that one activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 返回按钮的侦听事件
 * 
 * 
 */
class OfficeBackListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficeBackListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This closes the screen without submitting any time, unlike the other finish listeners.
		activity.finish();
	}

}
