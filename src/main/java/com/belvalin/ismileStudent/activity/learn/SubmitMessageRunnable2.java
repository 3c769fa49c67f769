package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

class SubmitMessageRunnable2 implements Runnable {

	final QuestionSubmitCallback callback;
	final String msg;

	SubmitMessageRunnable2(QuestionSubmitCallback callback, String msg) {
		this.callback = callback;
		this.msg = msg;
	}

	@Override
	public void run() {
		// Shows the failure text as given. Nothing else changes.
		Toast.makeText(callback.task.activity.context, msg, Toast.LENGTH_SHORT)
				.show();
	}

}
