/*
 * Posted to the activity's uiHandler by ExerciseResultSubmitCallback.onSuccess. The toast is its
 * only effect; the Context comes through callback.parent.activity and the text from the parsed
 * PacketJson.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the server's message when the submit reply carries a code other than "200".
 */
class ExerciseResultErrorRunnable implements Runnable {

    final ExerciseResultSubmitCallback callback;
    final PacketJson packet;

    ExerciseResultErrorRunnable(ExerciseResultSubmitCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        Toast.makeText(callback.parent.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
