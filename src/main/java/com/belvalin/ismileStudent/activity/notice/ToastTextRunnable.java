/*
 * Shows a plain text message as a short toast for a NoticeSendCallback, taking the context from
 * the callback's task activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

class ToastTextRunnable implements Runnable {

    final NoticeSendCallback callback;
    final String message;

    ToastTextRunnable(NoticeSendCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
