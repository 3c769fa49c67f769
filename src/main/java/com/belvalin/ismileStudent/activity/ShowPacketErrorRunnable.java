/*
 * Shows the message of a non-200 main-study reply as a short toast, using the fragment context
 * reached through the callback's task.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class ShowPacketErrorRunnable implements Runnable {
    final LoadStudyCallback callback;
    final PacketJson packet;

    ShowPacketErrorRunnable(LoadStudyCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override public void run() {
        Toast.makeText(callback.task.fragment.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
