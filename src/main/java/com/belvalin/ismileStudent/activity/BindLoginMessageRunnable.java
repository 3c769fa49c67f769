/*
 * Shows a given string as a short toast in the context of the task's activity, reached through a
 * BindEshiminLoginResponseHandler. It holds no state beyond the handler and the text.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class BindLoginMessageRunnable implements Runnable {

    final BindEshiminLoginResponseHandler handler;
    final String message;

    BindLoginMessageRunnable(BindEshiminLoginResponseHandler handler,
                             String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the whole string passed in, not a parsed field.
        Toast.makeText(handler.task.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
