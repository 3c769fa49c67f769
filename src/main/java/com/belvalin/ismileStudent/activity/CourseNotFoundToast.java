/*
 * Runnable that shows a short toast saying the course was not found, using the search fragment's
 * context.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class CourseNotFoundToast implements Runnable {
    final CourseSearchCallback callback;

    CourseNotFoundToast(CourseSearchCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        Toast.makeText(callback.task.fragment.context, "找不到该课程", Toast.LENGTH_SHORT).show();
    }
}
