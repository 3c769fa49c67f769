/*
 * Runs on uiHandler for server code "014": it closes the progress dialog, then shows a short toast
 * with the cannot-bind-guardian message.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

class GuardianBindForbiddenRunnable implements Runnable {
    private final BindAccountCallback callback;

    GuardianBindForbiddenRunnable(BindAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, "您不能绑定您的家长", Toast.LENGTH_SHORT).show();
    }
}
