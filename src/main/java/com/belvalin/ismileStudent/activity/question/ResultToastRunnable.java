/*
 * Runnable that shows a RequestError's message in a short toast and then finishes the activity of
 * the DeleteCallback's task. Like any toast, it needs a thread with a Looper.
 */
package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class ResultToastRunnable implements Runnable {

    final RequestError error;

    final DeleteCallback callback;

    ResultToastRunnable(DeleteCallback deleteCallback, RequestError error) {
        this.callback = deleteCallback;
        this.error = error;
    }

    @Override
    public void run() {
        // Both the toast context and the activity to close come through callback.task.activity.
        Toast.makeText(callback.task.activity.context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        // The activity is closed even on this error path, just as MessageToastRunnable closes it
        // after its message.
        callback.task.activity.finish();
    }
}
