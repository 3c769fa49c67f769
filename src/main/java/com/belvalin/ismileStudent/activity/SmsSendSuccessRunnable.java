package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class SmsSendSuccessRunnable implements Runnable {
    final SmsSendCallback callback;

    SmsSendSuccessRunnable(SmsSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs via uiHandler and only shows a fixed success toast.
        Toast.makeText(callback.task.activity.context, "获取成功", Toast.LENGTH_SHORT)
                .show();
    }

}
