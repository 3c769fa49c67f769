/*
 * Posted to the activity's uiHandler by ExerciseResultSubmitCallback.onError. It only shows a
 * toast, gets the Context through callback.parent.activity and leaves the exercise screen open.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Shows the RequestError's message when the submit request reports an error through onError.
 */
class ExerciseResultFailureRunnable implements Runnable {

    final ExerciseResultSubmitCallback callback;
    final RequestError error;

    ExerciseResultFailureRunnable(ExerciseResultSubmitCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(callback.parent.activity.context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
