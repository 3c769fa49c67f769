/*
 * Runnable that shows the given message in a short toast and then finishes the activity of the
 * DeleteCallback's task. Toast creation needs a thread with a Looper, such as the main thread.
 */
package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

class MessageToastRunnable implements Runnable {

    final String message;

    final DeleteCallback callback;

    MessageToastRunnable(DeleteCallback deleteCallback, String message) {

        this.callback = deleteCallback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message, Toast.LENGTH_SHORT).show();
        callback.task.activity.finish();
    }
}
