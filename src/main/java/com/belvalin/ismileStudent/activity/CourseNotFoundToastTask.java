/*
 * Runnable posted by SearchCourseResponseCallback when the search reply's code is not "200". It
 * shows a short toast saying the course was not found.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class CourseNotFoundToastTask implements Runnable {

    final SearchCourseResponseCallback parent;

    CourseNotFoundToastTask(SearchCourseResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.task.fragment.activity, "找不到该课程", Toast.LENGTH_SHORT).show();
    }
}
