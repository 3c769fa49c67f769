package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

class MessageSendSuccessRunnable implements Runnable {

    final MessageSendCallback listener;

    MessageSendSuccessRunnable(MessageSendCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.task.activity.context, "\u56de\u590d\u6210\u529f\uff01",
                Toast.LENGTH_SHORT).show();
        // The reply screen closes only after a successful send. The error paths leave it open.
        listener.task.activity.finish();
    }
}
