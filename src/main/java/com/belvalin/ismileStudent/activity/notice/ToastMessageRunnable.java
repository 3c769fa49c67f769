package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the message carried by a response packet as a short toast, using the owning task's
 * activity context.
 */
class ToastMessageRunnable implements Runnable {

    final NoticeSendCallback owner;
    final PacketJson json;

    ToastMessageRunnable(NoticeSendCallback owner, PacketJson json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(owner.task.activity.context, json.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
