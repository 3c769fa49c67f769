/*
 * Runs on the UI thread for the exercise answer submit. When the reply packet's code is not "200",
 * it toasts that packet's message using the exercises activity's context.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class ShowLinkExercisesError implements Runnable {

    final SubmitLinkExercisesCallback callback;
    final PacketJson packet;

    ShowLinkExercisesError(SubmitLinkExercisesCallback callback, PacketJson packetJson) {
        this.callback = callback;
        this.packet = packetJson;
    }

    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
