package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

/**
 * Shows the request's error message, then closes the activity that owns the task.
 */
class ResultToastRunnable implements Runnable {

    final RequestError result;

    final DeleteCallback holder;

    ResultToastRunnable(DeleteCallback deleteCallback, RequestError result) {
        this.holder = deleteCallback;
        this.result = result;
    }

    @Override
    public void run() {
        // Both the toast context and the activity to close come through holder.task.activity.
        Toast.makeText(holder.task.activity.context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
        holder.task.activity.finish();
    }
}
