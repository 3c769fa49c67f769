/*
 * Must run on the main thread because it creates a Toast. It reads the context through
 * callback.task.activity, so the task must still hold a live activity when it runs.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the message of a non-200 response packet as a short toast on the reply screen.
 */
class MessageSendErrorToastRunnable implements Runnable {

    final MessageSendCallback callback;
    final PacketJson json;

    MessageSendErrorToastRunnable(MessageSendCallback callback, PacketJson json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, json.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
