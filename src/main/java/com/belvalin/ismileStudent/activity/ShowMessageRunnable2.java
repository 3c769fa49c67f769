package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the server message from a non-200 checkAccount reply as a short toast.
 */
class ShowMessageRunnable2 implements Runnable {

    final PacketJson json;
    final CreateAccountCallback callback;

    ShowMessageRunnable2(CreateAccountCallback callback, PacketJson json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, json.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
