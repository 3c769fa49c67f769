package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

/**
 * Passes one parsed page to showHomework when the fragment's uiHandler runs it.
 */
class HomeworkListUpdater implements Runnable {
	final HomeworkListCallback callback;
	final GetHomeworkResult result;

	HomeworkListUpdater(HomeworkListCallback callback, GetHomeworkResult result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.task.fragment.showHomework(result);
	}
}
