/*
 * Runnable holding the onFailure text of an answer submission; run toasts it through
 * callback.task's activity context and leaves the question screen and its timer as they were.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

/**
 * Toasts the plain message passed to onFailure. The submission is not retried.
 */
class SubmitAnswerMessageRunnable implements Runnable {
    final SubmitAnswerCallback callback;
    final String message;

    SubmitAnswerMessageRunnable(SubmitAnswerCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
