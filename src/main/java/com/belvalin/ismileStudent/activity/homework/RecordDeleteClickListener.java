/*
 * Only dismisses the ShowPopWindow it was given. Stopping the recorder and deleting the file
 * happen in the popup's dismiss listener, so any other way of closing the popup gets the same
 * cleanup.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.foundation_ui.dialog.ShowPopWindow;

/**
 * The record popup's delete image closes it; RecordPopupDismissListener drops an unfinished
 * recording.
 */
class RecordDeleteClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;
	final ShowPopWindow window;

	RecordDeleteClickListener(HomeworkSubmitActivity activity, ShowPopWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
