/*
 * Runnable for SubmitResultStarsCallback.onFailure, holding the text until the exercises
 * activity's uiHandler runs it; no rating state is touched.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

/**
 * Toasts the raw onFailure text for the rating submit.
 */
class ShowResultStarsText implements Runnable {

    final SubmitResultStarsCallback callback;
    final String text;

    ShowResultStarsText(SubmitResultStarsCallback callback, String str) {
        this.callback = callback;
        this.text = str;
    }

    public void run() {
        Toast.makeText(this.callback.task.activity.context, this.text, Toast.LENGTH_SHORT).show();
    }
}
