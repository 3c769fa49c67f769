/*
 * Runnable posted by SearchCourseResponseCallback after a search returns courses. It opens the
 * detail screen for the first match.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;

import com.belvalin.ismileStudent.activity.addcourse.AddCourseDetailActivity;
import com.belvalin.ismileStudent.model.Course;

import java.io.Serializable;
import java.util.List;

class OpenFirstCourseTask implements Runnable {

    final SearchCourseResponseCallback parent;
    final List<Course> courses;

    OpenFirstCourseTask(SearchCourseResponseCallback parent, List<Course> courses) {
        this.parent = parent;
        this.courses = courses;
    }

    @Override
    public void run() {

    /*打开搜索到的第一个课程*/
        Intent intent = new Intent(parent.task.fragment.activity, AddCourseDetailActivity.class);
        // courses has at least one item here, because the callback posts this task only when
        // size() > 0.
        intent.putExtra("course", (Serializable) courses.get(0));
        // Started without a request code, unlike the list-item path, so no result comes back.
        parent.task.fragment.startActivity(intent);
    }
}
