/*
 * Shows the message of a bind SMS-code reply packet whose code was not "200" as a short toast on
 * the bind screen's context, once BindSmsSendCallback posts it to uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class BindSmsErrorRunnable implements Runnable {
    final BindSmsSendCallback callback;
    final PacketJson packet;

    BindSmsErrorRunnable(BindSmsSendCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
