package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

class ClassesClickListener implements View.OnClickListener {
    final HomeCourseFragment.CourseItemHolder holder;
    final StudyAllCourseResult result;

    ClassesClickListener(HomeCourseFragment.CourseItemHolder holder, StudyAllCourseResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override public void onClick(View v) {
        // Passes the class id, not the course id, to the holder's loadCourseDetail.
        holder.loadCourseDetail(result.getClassesId());
    }
}
