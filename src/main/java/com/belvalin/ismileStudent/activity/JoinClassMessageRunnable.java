/*
 * Posted by JoinClassResponseHandler from onFailure. It shows the text as a short toast on the
 * home course fragment's context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class JoinClassMessageRunnable implements Runnable {

    final JoinClassResponseHandler handler;
    final String message;

    JoinClassMessageRunnable(JoinClassResponseHandler handler,
                             String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the message string passed to onFailure unchanged.
        Toast.makeText(handler.task.fragment.context, message,
                Toast.LENGTH_SHORT).show();
    }
}
