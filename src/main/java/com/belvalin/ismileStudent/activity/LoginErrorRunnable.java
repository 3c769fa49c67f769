/*
 * Shows the message of a login reply packet whose code was not "200" as a short toast on the login
 * activity's context, once LoginCallback posts it to uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class LoginErrorRunnable implements Runnable {
    final LoginCallback callback;
    final PacketJson packet;

    LoginErrorRunnable(LoginCallback callback, PacketJson packet) {
        this.callback = callback;
        this.packet = packet;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, packet.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
