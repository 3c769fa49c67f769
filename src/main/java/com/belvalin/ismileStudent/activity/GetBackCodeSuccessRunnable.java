/*
 * Posted by GetBackCodeResponseHandler after a code-200 reply has been saved to the code store. It
 * shows a short "fetched successfully" toast.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class GetBackCodeSuccessRunnable implements Runnable {
    final GetBackCodeResponseHandler handler;

    GetBackCodeSuccessRunnable(GetBackCodeResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.task.activity.context, "获取成功", Toast.LENGTH_SHORT)
                .show();
    }
}
