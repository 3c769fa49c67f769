/*
 * Carries a parsed reply and the callback that received it, so the toast can be raised later on
 * whatever thread the runnable is posted to.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the server message from a non-200 checkAccount reply as a short toast.
 */
class CreateAccountMessageRunnable implements Runnable {

    /**
     * Kept as parsed; only its message is read.
     */
    final PacketJson json;
    final CreateAccountCallback callback;

    CreateAccountMessageRunnable(CreateAccountCallback callback, PacketJson json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, json.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
