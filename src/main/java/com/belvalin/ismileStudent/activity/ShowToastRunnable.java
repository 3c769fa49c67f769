package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

/**
 * Shows msg as a short toast on the thread of the handler it is posted to.
 */
class ShowToastRunnable implements Runnable {

    final BindSmsSendCallback presenter;
    final String msg;

    ShowToastRunnable(BindSmsSendCallback presenter, String s) {
        this.presenter = presenter;
        this.msg = s;
    }

    @Override
    public void run() {
        Toast.makeText(presenter.task.activity.context, msg, Toast.LENGTH_SHORT).show();
    }
}
