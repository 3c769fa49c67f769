/*
 * Handles the first delete button of a course card by asking the adapter to exit the class of the
 * course captured when the row was bound.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

class CourseItemDel1ClickListener implements View.OnClickListener {
    final HomeCourseFragment.CourseRowAdapter adapter;
    /**
     * The card's course, whose class id is read only when the button is tapped.
     */
    final StudyAllCourseResult result;

    CourseItemDel1ClickListener(HomeCourseFragment.CourseRowAdapter adapter, StudyAllCourseResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override public void onClick(View v) {
        // Passes the class id, not the course id, to the adapter's exitClass.
        adapter.exitClass(result.getClassesId());
    }
}
