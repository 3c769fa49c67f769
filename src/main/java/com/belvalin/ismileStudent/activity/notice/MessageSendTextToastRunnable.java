/*
 * Must run on the main thread because it creates a Toast. It shows the text exactly as given,
 * using the context read through callback.task.activity when it runs.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows text delivered through onFailure for a reply send as a short toast.
 */
class MessageSendTextToastRunnable implements Runnable {

    final MessageSendCallback callback;
    final String message;

    MessageSendTextToastRunnable(MessageSendCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
