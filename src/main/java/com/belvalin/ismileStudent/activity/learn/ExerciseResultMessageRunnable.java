/*
 * Posted to the activity's uiHandler by ExerciseResultSubmitCallback.onFailure. Unlike the success
 * path, it keeps the exercise screen open; the Context comes from callback.parent.activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

/**
 * Shows the text that was passed to the submit callback's onFailure as a short toast.
 */
class ExerciseResultMessageRunnable implements Runnable {

    final ExerciseResultSubmitCallback callback;
    final String message;

    ExerciseResultMessageRunnable(ExerciseResultSubmitCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.parent.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
