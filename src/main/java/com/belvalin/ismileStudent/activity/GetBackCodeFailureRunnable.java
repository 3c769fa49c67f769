/*
 * Posted by GetBackCodeResponseHandler from onError. It shows the RequestError's error message as
 * a short toast, so the user sees why the verification-code request failed.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class GetBackCodeFailureRunnable implements Runnable {
    final GetBackCodeResponseHandler handler;
    final RequestError error;

    GetBackCodeFailureRunnable(GetBackCodeResponseHandler handler,
                               RequestError error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, error.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
