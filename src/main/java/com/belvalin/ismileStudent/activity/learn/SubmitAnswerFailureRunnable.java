/*
 * Runnable holding the RequestError of an answer submission until the handler runs it; unlike the
 * success path it neither stops the learning timer nor sets the refresh flag.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Shows the RequestError message from the onError path as a short toast. Nothing is retried.
 */
class SubmitAnswerFailureRunnable implements Runnable {
    final SubmitAnswerCallback callback;
    final RequestError failure;

    SubmitAnswerFailureRunnable(SubmitAnswerCallback callback, RequestError failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, failure.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
