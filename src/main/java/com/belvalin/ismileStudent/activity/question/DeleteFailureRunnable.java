/*
 * Shows the server's message from a rejected delete reply as a short toast, using the detail
 * activity's context reached through the callback and its task.
 */
package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class DeleteFailureRunnable implements Runnable {
    final DeleteCallback callback;
    final PacketJson packet;

    DeleteFailureRunnable(DeleteCallback deleteCallback, PacketJson packetJson) {
        callback = deleteCallback;
        packet = packetJson;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
