package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Success only stores the raw reply. Error and failure show the net_error toast and reset
 * searchResult to "".
 */
class CourseTaskCallback implements RequestCallback {
	final AddCourseActivity.LoadCoursesTask task;

	CourseTaskCallback(AddCourseActivity.LoadCoursesTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		this.task.activity.searchResult = response;
	}

	@Override
	public void onError(RequestError error) {
		this.task.activity.showNetError();
		this.task.activity.searchResult = "";
	}

	@Override
	public void onFailure(String message) {
		this.task.activity.showNetError();
		this.task.activity.searchResult = "";
	}
}
