package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 完成按钮的侦听事件
 * 
 * 
 */
class OfficeFinishListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficeFinishListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This closes the screen without submitting any time, unlike the other finish listeners.
		activity.finish();
	}

}
