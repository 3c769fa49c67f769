package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.widget.Toast;

class BindTaskSuccessRunnable implements Runnable {
    final BindLoginTaskResponseHandler handler;

    BindTaskSuccessRunnable(BindLoginTaskResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(handler.task.activity.context, "绑定成功", 0).show();
        handler.task.activity.startActivity(new Intent(
                handler.task.activity.context, SmileHomeActivity.class));
        // The home screen is started before activityManager finishes the tracked activities.
        handler.task.activity.activityManager.finishAllActivity();
    }
}
