/*
 * Shows the server message of a notice list response whose code is not "200" as a short toast. It
 * runs on the activity's uiHandler and reaches the context through callback.task.activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

import com.belvalin.foundation_util.model.PacketJson;

class NoticeListErrorToastRunnable implements Runnable {

    final NoticeListLoadCallback callback;
    final PacketJson json;

    NoticeListErrorToastRunnable(NoticeListLoadCallback callback, PacketJson json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, json.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
