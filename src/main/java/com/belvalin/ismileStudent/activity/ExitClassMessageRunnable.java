/*
 * Runnable posted by ExitClassCallback.onFailure; it holds the failure text so the toast can be
 * shown later on the handler's thread.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class ExitClassMessageRunnable implements Runnable {
    final ExitClassCallback callback;
    final String message;

    ExitClassMessageRunnable(ExitClassCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override public void run() {
        // Shows the string passed to onFailure as it is.
        Toast.makeText(callback.task.adapter.fragment.context, message, Toast.LENGTH_SHORT).show();
    }
}
