/*
 * Posted by SubmitLearnResultCallback.onFailure to the result screen's UI handler. The message is
 * kept in a field, so the toast shows exactly what the failure reported.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

/**
 * Toasts the raw text that was passed to onFailure.
 */
class ShowLearnResultText implements Runnable {

    final SubmitLearnResultCallback callback;
    final String text;

    ShowLearnResultText(SubmitLearnResultCallback callback, String str) {
        this.callback = callback;
        this.text = str;
    }

    public void run() {
        Toast.makeText(this.callback.task.activity.context, this.text, Toast.LENGTH_SHORT).show();
    }
}
