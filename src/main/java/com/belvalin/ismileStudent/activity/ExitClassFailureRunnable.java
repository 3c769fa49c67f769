/*
 * Shows a short toast with the RequestError's error message after an exit-class request reports
 * onError, reaching the context through the adapter's fragment.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

import com.belvalin.foundation_util.net.error.RequestError;

class ExitClassFailureRunnable implements Runnable {
    final ExitClassCallback callback;
    final RequestError failure;

    ExitClassFailureRunnable(ExitClassCallback callback, RequestError failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override public void run() {
        Toast.makeText(callback.task.adapter.fragment.context, failure.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
