/*
 * Posted by BindLoginResponseHandler for response code "366". It shows a short toast saying this
 * user is already bound to another third-party account.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class BindThirdPartyBoundRunnable implements Runnable {

    final BindLoginResponseHandler handler;

    BindThirdPartyBoundRunnable(BindLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, "此用户已绑定其他第三方账号！", Toast.LENGTH_SHORT)
                .show();
    }
}
