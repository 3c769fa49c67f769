/*
 * Runs on the UI thread for a star submission whose reply packet had a code other than "200". It
 * toasts the server's message, reaching the context through callback, task and activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class ShowLearnResultError implements Runnable {

    final SubmitLearnResultCallback callback;
    final PacketJson packet;

    ShowLearnResultError(SubmitLearnResultCallback callback, PacketJson packetJson) {
        this.callback = callback;
        this.packet = packetJson;
    }

    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
