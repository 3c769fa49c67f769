/*
 * Runnable that SubmitResultStarsCallback posts to the exercises activity's uiHandler for a
 * non-"200" rating reply; it changes no rating state, unlike ShowResultStarsSuccess.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Toasts the server message when the rating reply code was not "200".
 */
class ShowResultStarsError implements Runnable {

    final SubmitResultStarsCallback callback;
    final PacketJson packet;

    ShowResultStarsError(SubmitResultStarsCallback callback, PacketJson packetJson) {
        this.callback = callback;
        this.packet = packetJson;
    }

    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
