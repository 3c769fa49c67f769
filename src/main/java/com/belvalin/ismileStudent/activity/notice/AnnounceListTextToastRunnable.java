package com.belvalin.ismileStudent.activity.notice;

import android.widget.Toast;

/**
 * Shows text delivered through onFailure for an announcement list load as a short toast.
 */
class AnnounceListTextToastRunnable implements Runnable {

    final AnnounceLoadCallback listener;
    final String message;

    AnnounceListTextToastRunnable(AnnounceLoadCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(listener.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
