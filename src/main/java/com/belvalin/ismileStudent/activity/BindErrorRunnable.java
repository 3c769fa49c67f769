/*
 * Runnable that BindLoginResponseHandler posts to the activity's uiHandler for network errors,
 * HTTP failures and unhandled response codes. It shows the PacketJson message as a short toast.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class BindErrorRunnable implements Runnable {

    final BindLoginResponseHandler handler;
    final PacketJson message;

    BindErrorRunnable(BindLoginResponseHandler handler, PacketJson message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, message.getMessage(), Toast.LENGTH_SHORT)
                .show();
    }
}
