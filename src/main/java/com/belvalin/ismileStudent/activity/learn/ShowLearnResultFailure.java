/*
 * Posted by SubmitLearnResultCallback.onError to the result screen's UI handler, so the toast is
 * shown from the handler's thread and not from the request callback.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Toasts the message of the RequestError that was passed to onError.
 */
class ShowLearnResultFailure implements Runnable {

    final SubmitLearnResultCallback callback;
    final RequestError error;

    ShowLearnResultFailure(SubmitLearnResultCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    public void run() {
        // The context comes from the activity held by the task that built this callback.
        Toast.makeText(this.callback.task.activity.context, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
