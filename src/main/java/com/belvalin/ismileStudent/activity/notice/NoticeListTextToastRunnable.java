package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows text delivered through onFailure for a notice list load as a short toast.
 */
class NoticeListTextToastRunnable implements Runnable {

    final NoticeListLoadCallback listener;
    final String message;

    NoticeListTextToastRunnable(NoticeListLoadCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(listener.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }
}
