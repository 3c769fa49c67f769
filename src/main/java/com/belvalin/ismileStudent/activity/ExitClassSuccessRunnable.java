/*
 * After a successful exit from a class, shows a confirmation toast and then starts a new
 * course-list request so the list reloads.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class ExitClassSuccessRunnable implements Runnable {
    final ExitClassCallback callback;

    ExitClassSuccessRunnable(ExitClassCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        Toast.makeText(callback.task.adapter.fragment.context, "退出班级成功！", Toast.LENGTH_SHORT).show();
        callback.task.adapter.fragment.new CourseListRequest(false).execute();
    }
}
