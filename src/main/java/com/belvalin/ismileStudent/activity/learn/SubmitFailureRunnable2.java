package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class SubmitFailureRunnable2 implements Runnable {

	final QuestionSubmitCallback callback;
	final RequestError error;

	SubmitFailureRunnable2(QuestionSubmitCallback callback, RequestError error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		// Shows the RequestError's message. The submitted flag and the stars stay unchanged.
		Toast.makeText(callback.task.activity.context, error.getErrorMessage(),
				Toast.LENGTH_SHORT).show();
	}

}
