package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.http.error.HttpError;

/**
 * Shows the HttpError message from the onError path as a short toast. Nothing is retried.
 */
class SubmitFailureRunnable3 implements Runnable {
    final SubmitAnswerCallback callback;
    final HttpError failure;

    SubmitFailureRunnable3(SubmitAnswerCallback callback, HttpError failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, failure.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
