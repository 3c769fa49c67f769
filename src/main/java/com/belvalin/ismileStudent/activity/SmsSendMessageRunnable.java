/*
 * Shows the failure message that SmsSendCallback.onFailure received, unchanged, as a short toast
 * on the login verify screen's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class SmsSendMessageRunnable implements Runnable {
    final SmsSendCallback callback;
    final String message;

    SmsSendMessageRunnable(SmsSendCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
