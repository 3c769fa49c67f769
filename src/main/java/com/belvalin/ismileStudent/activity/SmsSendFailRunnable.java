package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Shows the RequestError message for errors reported through onError, posted via uiHandler.
 */
class SmsSendFailRunnable implements Runnable {
    final SmsSendCallback callback;
    final RequestError error;

    SmsSendFailRunnable(SmsSendCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, error.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
