/*
 * Posted by UpdateBindingCallback.onError so the progress dialog is closed and the RequestError is
 * reported on the activity's handler thread.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Transport failure: closes the progress dialog and shows the exception's error message.
 */
class UpdateBindingExceptionRunnable implements Runnable {
    final UpdateBindingCallback callback;

    /**
     * Only its getErrorMessage text is read.
     */
    private final RequestError error;

    UpdateBindingExceptionRunnable(UpdateBindingCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        // Shown with the same short duration as the other binding toasts.
        Toast.makeText(callback.task.activity.context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
