/*
 * Shows the message of a RequestError from an announcement list load as a short toast.
 * AnnounceLoadCallback posts it from onError to the activity's uiHandler, and the context comes
 * through callback.task.activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class AnnounceListFailureToastRunnable implements Runnable {

    final AnnounceLoadCallback callback;
    final RequestError failure;

    AnnounceListFailureToastRunnable(AnnounceLoadCallback callback, RequestError failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, failure.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
