/*
 * Shows the message carried in a PacketJson response as a short toast, reaching the context
 * through the NoticeSendCallback's task and its activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class ToastMessageRunnable implements Runnable {

    final NoticeSendCallback callback;
    final PacketJson json;

    ToastMessageRunnable(NoticeSendCallback callback, PacketJson json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, json.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
