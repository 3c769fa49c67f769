/*
 * Runs on the binding activity's uiHandler after a reply with a code other than 200. It reaches
 * the dialog and the context through the callback's task.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Non-200 reply: closes the progress dialog and shows the message the server supplied.
 */
class UpdateBindingErrorMessageRunnable implements Runnable {
    final UpdateBindingCallback callback;

    private final PacketJson packet;

    UpdateBindingErrorMessageRunnable(UpdateBindingCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, before the toast appears.
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, packet.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
