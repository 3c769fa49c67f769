/*
 * Runs on the Timer's thread, so it touches no view and only sends message 1, the what value
 * timerHandler receives.
 */
package com.belvalin.ismileStudent.activity.homework;

import java.util.TimerTask;

/**
 * Ticks once a second while recording; TimerHandler counts the second on the UI thread.
 */
class ElapsedTimerTask extends TimerTask {
	final HomeworkSubmitActivity activity;

	ElapsedTimerTask(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timerHandler.sendEmptyMessage(1);
	}
}
