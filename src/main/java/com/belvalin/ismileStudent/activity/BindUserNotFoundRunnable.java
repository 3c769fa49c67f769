/*
 * Posted by BindLoginResponseHandler for response code "304". It shows a short toast saying the
 * user does not exist or the password is wrong.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class BindUserNotFoundRunnable implements Runnable {

    final BindLoginResponseHandler handler;

    BindUserNotFoundRunnable(BindLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, "用户不存在或密码错误！", Toast.LENGTH_SHORT)
                .show();
    }
}
