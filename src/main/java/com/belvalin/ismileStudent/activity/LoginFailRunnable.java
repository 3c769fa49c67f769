/*
 * Shows, as a short toast on the login screen, the error message from the RequestError that
 * LoginCallback.onError received; it runs once posted to uiHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class LoginFailRunnable implements Runnable {
    final LoginCallback callback;
    final RequestError error;

    LoginFailRunnable(LoginCallback callback, RequestError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, error.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }

}
