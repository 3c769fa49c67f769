package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

/**
 * 学习课程卡片点击事件
 */
class CourseClassesOnClickListener implements View.OnClickListener {

    final HomeCourseFragment.CourseItemHolder holder;
    final StudyAllCourseResult course;

    CourseClassesOnClickListener(HomeCourseFragment.CourseItemHolder holder, StudyAllCourseResult course) {
        this.holder = holder;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        // Uses the class id rather than the course id, the same call as
        // CourseClassesClickListener.
        holder.loadCourseDetail(course.getClassesId());
    }

}
