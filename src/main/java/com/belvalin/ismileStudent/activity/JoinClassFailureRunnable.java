package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.http.error.HttpError;

class JoinClassFailureRunnable implements Runnable {

    final JoinClassResponseHandler handler;
    final HttpError error;

    JoinClassFailureRunnable(JoinClassResponseHandler handler,
                             HttpError error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        // Shown when the join request fails at the HTTP level, using the error's message text.
        Toast.makeText(handler.task.fragment.context, error.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
