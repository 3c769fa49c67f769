package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows text delivered through onFailure for a reply send as a short toast.
 */
class MessageSendTextToastRunnable implements Runnable {

    final MessageSendCallback listener;
    final String message;

    MessageSendTextToastRunnable(MessageSendCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(listener.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
