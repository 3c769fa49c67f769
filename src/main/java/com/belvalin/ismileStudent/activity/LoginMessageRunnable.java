/*
 * Shows the plain failure message from LoginCallback.onFailure unchanged as a short toast, once
 * posted to the login activity's uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class LoginMessageRunnable implements Runnable {
    final LoginCallback callback;
    final String message;

    LoginMessageRunnable(LoginCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }

}
