package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

/**
 * Shows a fixed message, then closes the activity that owns the task.
 */
class MessageToastRunnable implements Runnable {

    final String message;

    final DeleteCallback holder;

    MessageToastRunnable(DeleteCallback deleteCallback, String message) {

        this.holder = deleteCallback;
        this.message = message;
    }

    @Override
    public void run() {
        // The activity is closed right after the toast is shown.
        Toast.makeText(holder.task.activity.context, message, Toast.LENGTH_SHORT).show();
        holder.task.activity.finish();
    }
}
