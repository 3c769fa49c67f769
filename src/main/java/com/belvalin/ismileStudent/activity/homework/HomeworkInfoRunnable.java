package com.belvalin.ismileStudent.activity.homework;

/**
 * HomeworkInfoCallback posts this after a successful load.
 */
class HomeworkInfoRunnable implements Runnable {
	final HomeworkInfoCallback callback;

	HomeworkInfoRunnable(HomeworkInfoCallback callback){
		this.callback = callback;
	}

	@Override
    public void run() {
		// Shows the deadline, the requirements and their attachments.
		callback.task.activity.bindHomeworkInfo(callback.task.activity.homeworkInfo);
	}
}
