/*
 * Posted by GetBackCodeResponseHandler from onFailure. It shows the failure text as a short toast
 * on the get-back activity's context, with no parsing.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class GetBackCodeMessageRunnable implements Runnable {
    final GetBackCodeResponseHandler handler;
    final String message;

    GetBackCodeMessageRunnable(GetBackCodeResponseHandler handler,
                               String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the message string passed to onFailure unchanged.
        Toast.makeText(handler.task.activity.context, message,
                Toast.LENGTH_SHORT).show();
    }
}
