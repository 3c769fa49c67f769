/*
 * Closes the pop-up window when its view is tapped and does nothing else.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

import com.belvalin.foundation_ui.dialog.ShowPopWindow;

class DismissClickListener implements View.OnClickListener {

	final WriteCircleActivity activity;
	final ShowPopWindow popWindow;

	DismissClickListener(WriteCircleActivity writeCircleActivity, ShowPopWindow popWindow) {
		this.activity = writeCircleActivity;
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		popWindow.dismiss();
	}

}
