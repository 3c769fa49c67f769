package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows text delivered through onFailure for a notice list load as a short toast.
 */
class NoticeListTextToastRunnable implements Runnable {

    final NoticeListLoadCallback callback;
    final String message;

    NoticeListTextToastRunnable(NoticeListLoadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }
}
