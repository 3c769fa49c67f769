package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.model.result.BindingStudentItemResult;

/**
 * Run through uiHandler, the Handler made in initContent, to pass the parsed result to
 * showStudents.
 */
class StudentBindingUpdater implements Runnable {
	final StudentBindingCallback callback;
	final BindingStudentItemResult result;

	StudentBindingUpdater(StudentBindingCallback callback, BindingStudentItemResult result) {
		this.callback = callback;
		this.result = result;
	}

	public void run() {
		this.callback.task.activity
				.showStudents(this.result);
	}
}
