/*
 * After a successful reply send, shows a fixed short toast and then finishes the reply activity,
 * returning to the screen below it.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

class MessageSendSuccessRunnable implements Runnable {

    final MessageSendCallback callback;

    MessageSendSuccessRunnable(MessageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, "\u56de\u590d\u6210\u529f\uff01",
                Toast.LENGTH_SHORT).show();
        callback.task.activity.finish();
    }
}
