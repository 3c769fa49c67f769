/*
 * Posted by GetBackCodeResponseHandler when a non-empty response carries a code other than "200".
 * It shows the server's PacketJson message as a short toast on the activity's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class GetBackCodeErrorRunnable implements Runnable {
    final GetBackCodeResponseHandler handler;
    final PacketJson message;

    GetBackCodeErrorRunnable(GetBackCodeResponseHandler handler,
                             PacketJson message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, message.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
