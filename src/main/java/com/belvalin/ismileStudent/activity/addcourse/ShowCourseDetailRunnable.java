/*
 * Opens AddCourseDetailActivity with the first course of a search result as the "course" extra.
 * CourseSearchCallback posts it on uiHandler only when the list has at least one entry.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

class ShowCourseDetailRunnable implements Runnable {
	final CourseSearchCallback callback;
	final List courses;

	ShowCourseDetailRunnable(CourseSearchCallback callback, List courses) {
		this.callback = callback;
		this.courses = courses;
	}

	public void run() {
		Intent intent = new Intent(this.callback.host.activity.context,
				AddCourseDetailActivity.class);
		intent.putExtra("course", (Serializable) this.courses.get(0));
		this.callback.host.activity.startActivity(intent);
	}
}
