package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the server's message when the submit reply carries a code other than "200".
 */
class SubmitErrorRunnable implements Runnable {

    final SubmitCallback callback;
    final PacketJson packet;

    SubmitErrorRunnable(SubmitCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        Toast.makeText(callback.parent.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
