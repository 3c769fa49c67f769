package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows a plain text message as a short toast through the owning task's activity.
 */
class ToastTextRunnable implements Runnable {

    final NoticeSendCallback owner;
    final String message;

    ToastTextRunnable(NoticeSendCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
