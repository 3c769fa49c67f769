package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

/**
 * Shows the message of a non-200 response packet as a short toast on the notice list screen.
 */
class NoticeListErrorToastRunnable implements Runnable {

    final NoticeListLoadCallback listener;
    final PacketJson json;

    NoticeListErrorToastRunnable(NoticeListLoadCallback listener, PacketJson json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(listener.task.activity.context, json.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
