/*
 * Posted by BindLoginResponseHandler for response code "300". It shows a short toast saying the
 * third-party account is already bound.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class BindQqBoundRunnable implements Runnable {

    final BindLoginResponseHandler handler;

    BindQqBoundRunnable(BindLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, "此QQ等账号已被绑定！", Toast.LENGTH_SHORT).show();
    }
}
