/*
 * Posted by JoinClassResponseHandler from onError. It shows the RequestError's error message as a
 * short toast on the home course fragment's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class JoinClassFailureRunnable implements Runnable {

    final JoinClassResponseHandler handler;
    final RequestError error;

    JoinClassFailureRunnable(JoinClassResponseHandler handler,
                             RequestError error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.fragment.context, error.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
