/*
 * Runs on uiHandler after the request reports an error through onError: it dismisses the progress
 * dialog, then toasts the message taken from the RequestError.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class BindExceptionRunnable implements Runnable {
    private final BindAccountCallback callback;

    private final RequestError error;

    BindExceptionRunnable(BindAccountCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
