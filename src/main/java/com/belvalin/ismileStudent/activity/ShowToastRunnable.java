package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

/**
 * Shows msg as a short toast on the thread of the handler it is posted to.
 */
class ShowToastRunnable implements Runnable {

    final BindSmsSendCallback callback;
    final String msg;

    ShowToastRunnable(BindSmsSendCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, msg, Toast.LENGTH_SHORT).show();
    }
}
