package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

import com.belvalin.foundation_ui.MenuShowPopWindow;

/**
 * Closes the popup menu and does nothing else.
 */
class DismissClickListener implements View.OnClickListener {

	final WriteCircleActivity activity;
	final MenuShowPopWindow popWindow;

	DismissClickListener(WriteCircleActivity writeCircleActivity, MenuShowPopWindow popWindow) {
		this.activity = writeCircleActivity;
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
