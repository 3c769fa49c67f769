package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows text delivered through onFailure for an announcement list load as a short toast.
 */
class AnnounceListTextToastRunnable implements Runnable {

    final AnnounceLoadCallback callback;
    final String message;

    AnnounceListTextToastRunnable(AnnounceLoadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
