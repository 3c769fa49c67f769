/*
 * Runnable holding the reply packet of an answer submission; unlike SubmitAnswerSuccessRunnable it
 * neither stops the learning timer nor opens the result screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the message from a non-"200" packet as a short toast. The screen stays open.
 */
class SubmitAnswerErrorRunnable implements Runnable {
    final SubmitAnswerCallback callback;
    final PacketJson packet;

    SubmitAnswerErrorRunnable(SubmitAnswerCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
