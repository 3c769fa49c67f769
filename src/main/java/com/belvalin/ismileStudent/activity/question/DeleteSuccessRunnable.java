/*
 * Confirms a successful delete with a short toast, raises the shared wrong-questions-changed flag
 * and then finishes the detail activity that started the delete.
 */
package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

/**
 * Sets wrongQuestionsChanged so the error list reloads on its next resume.
 */
class DeleteSuccessRunnable implements Runnable {
    final DeleteCallback callback;

    DeleteSuccessRunnable(DeleteCallback deleteCallback) {
        callback = deleteCallback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, "删除成功", Toast.LENGTH_SHORT).show();
        AppConfig.getInstance().setWrongQuestionsChanged(true);
        callback.task.activity.finish();
    }
}
