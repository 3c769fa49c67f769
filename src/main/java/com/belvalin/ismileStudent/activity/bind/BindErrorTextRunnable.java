package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

/**
 * Closes the dialog, then shows the raw error text that was passed to onFailure.
 */
class BindErrorTextRunnable implements Runnable {
    private final BindAccountCallback callback;

    private final String message;

    BindErrorTextRunnable(BindAccountCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
