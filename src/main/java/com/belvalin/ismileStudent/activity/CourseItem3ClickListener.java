/*
 * Bound to one card's HomeCourseItemView and course. It checks the third delete button and,
 * through the adapter's fragment, starts LearnCourseDetailActivity. The same flow is repeated in
 * CourseItem1ClickListener and CourseItem2ClickListener, each with its own delete button.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.course.HomeCourseItemView;
import com.belvalin.foundation_util.model.result.StudyAllCourseResult;
import com.belvalin.ismileStudent.activity.course.LearnCourseDetailActivity;

/**
 * 学习课程卡片点击事件：删除按钮可见时隐藏，否则进入课程详情
 */
class CourseItem3ClickListener implements View.OnClickListener {

    /**
     * Used only for adapter.fragment, which gives the context and starts the activity.
     */
    final HomeCourseFragment.CourseRowAdapter adapter;
    final HomeCourseItemView itemView;
    /**
     * The card's course as bound; only its id and name are read.
     */
    final StudyAllCourseResult course;

    CourseItem3ClickListener(HomeCourseFragment.CourseRowAdapter adapter, HomeCourseItemView itemView, StudyAllCourseResult course) {

        this.adapter = adapter;
        this.itemView = itemView;
        this.course = course;
    }

    @Override
    public void onClick(View view) {

        // The first tap with the delete button visible only hides it. The detail screen opens only
        // when the button is already hidden.
        if (itemView.getItemDel3().getVisibility() == View.VISIBLE) {
            // GONE also frees the button's space in the layout.
            itemView.getItemDel3().setVisibility(View.GONE);
        } else {

            // The course id and name travel as the extras course_id and course_name.
            Intent intent = new Intent(adapter.fragment.context, LearnCourseDetailActivity.class);
            intent.putExtra("course_id", course.getCourseId());
            intent.putExtra("course_name", course.getCourseName());
            adapter.fragment.startActivity(intent);
        }
    }
}
