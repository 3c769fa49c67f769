/*
 * Wired to the second delete button of a course card; a tap goes straight to
 * CourseRowAdapter.exitClass with no confirmation step in this listener.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

/**
 * Exits the class by the course's class id, not its course id, through the card's adapter.
 */
class CourseItemDel2ClickListener implements View.OnClickListener {

    final HomeCourseFragment.CourseRowAdapter adapter;
    final StudyAllCourseResult course;

    CourseItemDel2ClickListener(HomeCourseFragment.CourseRowAdapter adapter, StudyAllCourseResult course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {

        // getClassesId is read at tap time from the course captured when the row was bound.
        adapter.exitClass(course.getClassesId());
    }
}
