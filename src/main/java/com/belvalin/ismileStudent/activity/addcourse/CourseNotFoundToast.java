package com.belvalin.ismileStudent.activity.addcourse;

import android.widget.Toast;

/**
 * Shown when the search reply code is not "200".
 */
class CourseNotFoundToast implements Runnable {
	final CourseSearchCallback callback;

	CourseNotFoundToast(CourseSearchCallback callback) {
		this.callback = callback;
	}

	public void run() {
		Toast.makeText(this.callback.host.activity.context,
				"找不到该课程", Toast.LENGTH_SHORT).show();
	}
}
