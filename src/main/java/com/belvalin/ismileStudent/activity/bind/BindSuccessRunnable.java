/*
 * Runs on uiHandler for code "200": it closes the dialog, toasts success, marks the bindings as
 * changed in AppConfig and finishes the account screen.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

class BindSuccessRunnable implements Runnable {
    private final BindAccountCallback callback;

    BindSuccessRunnable(BindAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, "绑定申请成功!", Toast.LENGTH_SHORT).show();
        // Set before finish, so the flag is already true when the activity closes.
        AppConfig.getInstance().setBindingsChanged(true);
        callback.task.activity.finish();
    }
}
