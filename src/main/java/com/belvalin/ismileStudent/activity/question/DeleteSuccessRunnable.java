package com.belvalin.ismileStudent.activity.question;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

/**
 * Sets wrongQuestionsChanged so the error list reloads on its next resume. Duration 0 is Toast.LENGTH_SHORT.
 */
class DeleteSuccessRunnable implements Runnable {
    final DeleteCallback callback;

    DeleteSuccessRunnable(DeleteCallback dc) {
        callback = dc;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.context, "删除成功", 0).show();
        AppConfig.getInstance().setWrongQuestionsChanged(true);
        callback.task.activity.finish();
    }
}
