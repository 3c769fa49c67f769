package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

/**
 * Handles server codes "011" and "013": closes the progress dialog and shows the account-missing
 * toast.
 */
class AccountNotExistRunnable implements Runnable {
    private final BindAccountCallback callback;

    AccountNotExistRunnable(BindAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, "您输入的账号不存在", Toast.LENGTH_SHORT).show();
    }
}
