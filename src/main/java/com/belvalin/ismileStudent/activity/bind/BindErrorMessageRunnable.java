/*
 * Runs on uiHandler for any reply code that BindAccountCallback does not list: it closes the
 * progress dialog and shows the packet's message as a short toast.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class BindErrorMessageRunnable implements Runnable {
    private final BindAccountCallback callback;

    private final PacketJson packet;

    BindErrorMessageRunnable(BindAccountCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
