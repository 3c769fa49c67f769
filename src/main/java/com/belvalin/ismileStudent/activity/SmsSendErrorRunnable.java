/*
 * Shows the message of an SMS-code reply packet whose code was not "200" as a short toast on the
 * login verify screen, once SmsSendCallback posts it to uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class SmsSendErrorRunnable implements Runnable {
    final SmsSendCallback callback;
    final PacketJson packet;

    SmsSendErrorRunnable(SmsSendCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
