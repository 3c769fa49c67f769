/*
 * Opens the detail screen for a course search hit by starting AddCourseDetailActivity with the
 * first course of the list as the "course" extra.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;

import com.belvalin.ismileStudent.activity.addcourse.AddCourseDetailActivity;
import com.belvalin.ismileStudent.model.Course;

import java.io.Serializable;
import java.util.List;

class ShowCourseDetailRunnable implements Runnable {
    final CourseSearchCallback callback;
    final List<Course> courses;

    ShowCourseDetailRunnable(CourseSearchCallback callback, List<Course> courses) {
        this.callback = callback;
        this.courses = courses;
    }

    /**
     * Runs on fragment.uiHandler's thread, posted from the search callback.
     */
    @Override public void run() {
        Intent intent = new Intent(callback.task.fragment.context, AddCourseDetailActivity.class);
        // Only the first result is passed; the list is non-empty because the callback posts this
        // only when its size is above zero.
        intent.putExtra("course", (Serializable) courses.get(0));
        callback.task.fragment.startActivity(intent);
    }
}
