/*
 * Runs on uiHandler for server code "012": it closes the bind progress dialog, then shows a short
 * toast with the already-bound message.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

class AlreadyBoundRunnable implements Runnable {
    private final BindAccountCallback callback;

    AlreadyBoundRunnable(BindAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, "您已经绑定了这个用户", Toast.LENGTH_SHORT).show();
    }
}
