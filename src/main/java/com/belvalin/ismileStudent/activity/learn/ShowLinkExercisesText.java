/*
 * Posted by SubmitLinkExercisesCallback.onFailure to the exercises screen's UI handler, which
 * keeps the toast off the request callback's own thread.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

/**
 * Toasts the raw onFailure text for the answer submit.
 */
class ShowLinkExercisesText implements Runnable {


    final SubmitLinkExercisesCallback callback;
    final String text;

    ShowLinkExercisesText(SubmitLinkExercisesCallback callback, String str) {
        this.callback = callback;
        this.text = str;
    }

    public void run() {
        Toast.makeText(this.callback.task.activity.context, this.text, Toast.LENGTH_SHORT).show();
    }
}
