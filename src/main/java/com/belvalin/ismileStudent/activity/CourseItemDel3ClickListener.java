/*
 * Wired to the third delete button of a course card; CourseRowAdapter decides what exitClass does
 * with the class id.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.StudyAllCourseResult;

/**
 * 学习课程卡片删除按钮点击事件：退出班级
 */
class CourseItemDel3ClickListener implements View.OnClickListener {

    final HomeCourseFragment.CourseRowAdapter adapter;
    /**
     * Captured when the listener is created; nothing in it is read until a tap.
     */
    final StudyAllCourseResult course;

    CourseItemDel3ClickListener(HomeCourseFragment.CourseRowAdapter adapter, StudyAllCourseResult course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        // Uses the class id rather than the course id, the same call as
        // CourseItemDel2ClickListener.
        adapter.exitClass(course.getClassesId());
    }

}
