package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Shows the RequestError message for bind SMS errors reported through onError, posted via
 * uiHandler.
 */
class BindSmsFailRunnable implements Runnable {
    final BindSmsSendCallback callback;
    final RequestError error;

    BindSmsFailRunnable(BindSmsSendCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, error.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
