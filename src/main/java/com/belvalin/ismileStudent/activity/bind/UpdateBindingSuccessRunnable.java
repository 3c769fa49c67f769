/*
 * Runs after a 200 reply to an UpdateBindingTask: it closes the task's progress dialog, toasts
 * success and reloads the binding data.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.widget.Toast;

class UpdateBindingSuccessRunnable implements Runnable {
    final UpdateBindingCallback callback;

    UpdateBindingSuccessRunnable(UpdateBindingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dismiss comes before the reload starts.
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.activity.context, "加载成功！", Toast.LENGTH_SHORT).show();
        // A fresh LoadBindingDataTask is created each time because an AsyncTask instance can
        // execute only once.
        callback.task.activity.new LoadBindingDataTask().execute();
    }
}
