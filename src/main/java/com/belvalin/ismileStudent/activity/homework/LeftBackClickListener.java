/*
 * Back button handler for HomeworkSubmitActivity. It finishes the activity at once, with no
 * prompt, and does not clear newPhotos, newVideos or newAudios first.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

/**
 * Back on the submit screen; whatever was picked is left behind unsent.
 */
class LeftBackClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;

	LeftBackClickListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
