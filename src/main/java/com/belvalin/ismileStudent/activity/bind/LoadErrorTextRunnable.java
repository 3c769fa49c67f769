package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

/**
 * Closes the dialog, then shows the error text that was passed to onFailure.
 */
class LoadErrorTextRunnable implements Runnable {
    final LoadCallback callback;

    private final String message;

    LoadErrorTextRunnable(LoadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
