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
		// Nothing is refreshed on the UI thread after loading.
	}
}
