package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

/**
 * Loads details by the course's class id, not its course id, through the card's holder.
 */
class CourseClassesClickListener implements View.OnClickListener {

    final HomeCourseFragment.CourseItemHolder holder;
    final StudyAllCourseResult course;

    CourseClassesClickListener(HomeCourseFragment.CourseItemHolder holder, StudyAllCourseResult course) {
        this.holder = holder;
        this.course = course;
    }

    @Override
    public void onClick(View view) {

        holder.loadCourseDetail(course.getClassesId());
    }
}
