/*
 * Shows the message of a RequestError as a short toast for a NoticeSendCallback, reaching the
 * context through the callback's task and its activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class ToastFailureRunnable implements Runnable {

    final NoticeSendCallback callback;
    final RequestError failure;

    ToastFailureRunnable(NoticeSendCallback callback, RequestError failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, failure.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
