package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Shows the RequestError's message as a short toast; it is posted from onError through uiHandler.
 */
class ShowErrorRunnable implements Runnable {

    final CreateAccountCallback callback;
    final RequestError result;

    ShowErrorRunnable(CreateAccountCallback callback, RequestError result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
