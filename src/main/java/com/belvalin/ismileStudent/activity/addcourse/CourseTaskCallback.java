package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Success only stores the raw reply. Error and failure reset searchResult to "" and call
 * initWeixinShare.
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
		this.task.activity.initWeixinShare();
		this.task.activity.searchResult = "";
	}

	@Override
	public void onFailure(String message) {
		this.task.activity.initWeixinShare();
		this.task.activity.searchResult = "";
	}
}
