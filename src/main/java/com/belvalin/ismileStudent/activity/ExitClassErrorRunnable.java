/*
 * Shows the message carried by a non-200 exit-class reply as a short toast, using the context
 * reached through callback, task, adapter and fragment.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class ExitClassErrorRunnable implements Runnable {
    final ExitClassCallback callback;
    final PacketJson packet;

    ExitClassErrorRunnable(ExitClassCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override public void run() {
        Toast.makeText(callback.task.adapter.fragment.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
