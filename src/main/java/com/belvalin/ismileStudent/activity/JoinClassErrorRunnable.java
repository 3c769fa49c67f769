/*
 * Posted by JoinClassResponseHandler when the reply's code is not "200". It shows the server's
 * PacketJson message as a short toast on the fragment's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class JoinClassErrorRunnable implements Runnable {

    final JoinClassResponseHandler handler;
    final PacketJson message;

    JoinClassErrorRunnable(JoinClassResponseHandler handler,
                           PacketJson message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.fragment.context,
                message.getMessage(), Toast.LENGTH_SHORT)
                .show();

    }
}
