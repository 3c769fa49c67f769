package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

/**
 * Handles code "013". It uses the same toast text as AccountNotExistRunnable uses for "011".
 */
class AccountNotExistCodeRunnable implements Runnable {
    private final BindAccountCallback callback;

    AccountNotExistCodeRunnable(BindAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, "您输入的账号不存在", Toast.LENGTH_SHORT).show();
    }
}
