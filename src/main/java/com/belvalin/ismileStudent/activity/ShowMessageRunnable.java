/*
 * Runnable posted by LoadStudyCallback.onFailure; it holds the failure text so the toast can be
 * shown on the handler's thread.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class ShowMessageRunnable implements Runnable {
    final LoadStudyCallback callback;
    final String message;

    ShowMessageRunnable(LoadStudyCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override public void run() {
        // Shows the string passed to onFailure as it is.
        Toast.makeText(callback.task.fragment.context, message, Toast.LENGTH_SHORT).show();
    }
}
