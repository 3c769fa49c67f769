/*
 * Click handler that closes the CourseQRActivity it was given by calling finish on each click.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CourseQRActivity activity;

	BackClickListener(CourseQRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
