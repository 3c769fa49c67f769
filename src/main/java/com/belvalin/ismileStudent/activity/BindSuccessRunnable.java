/*
 * Posted by BindLoginResponseHandler on code "200", after the session fields are written. It shows
 * a success toast, opens SmileHomeActivity and then calls finishAllActivity on the activity
 * manager, in that order.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.widget.Toast;

class BindSuccessRunnable implements Runnable {

    final BindLoginResponseHandler handler;

    BindSuccessRunnable(BindLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, "绑定成功", Toast.LENGTH_SHORT).show();
        handler.task.activity.startActivity(new Intent(
                handler.task.activity.context, SmileHomeActivity.class));
        handler.task.activity.activityManager.finishAllActivity();
    }
}
