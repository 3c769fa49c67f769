/*
 * Shows a plain message as a short toast; CreateAccountCallback.onFailure posts it through
 * uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class ShowTextRunnable implements Runnable {

    final CreateAccountCallback callback;
    final String msg;

    ShowTextRunnable(CreateAccountCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, msg, Toast.LENGTH_SHORT).show();
    }
}
