/*
 * Tied to one card's HomeCourseItemView, its second delete button and the StudyAllCourseResult
 * bound to it. Navigation goes through the adapter's fragment, which supplies both the context and
 * startActivity. It mirrors the first-card and third-card listeners, differing only in which
 * delete button it checks.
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
class CourseItem2ClickListener implements View.OnClickListener {

    /**
     * Used only to reach its fragment.
     */
    final HomeCourseFragment.CourseRowAdapter adapter;
    final HomeCourseItemView itemView;
    /**
     * Captured when the row is bound; a tap reads its id and name.
     */
    final StudyAllCourseResult course;

    CourseItem2ClickListener(HomeCourseFragment.CourseRowAdapter adapter, HomeCourseItemView itemView, StudyAllCourseResult course) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.course = course;
    }

    @Override
    public void onClick(View view) {

        // While the delete button is showing, a tap only hides it. The course detail opens only on
        // a tap made after the button is gone.
        if (itemView.getItemDel2().getVisibility() == View.VISIBLE) {
            // GONE also stops the button from taking space in the layout.
            itemView.getItemDel2().setVisibility(View.GONE);
        } else {
            // The detail screen receives the course id and name under the extra keys course_id and
            // course_name.
            Intent intent = new Intent(adapter.fragment.context, LearnCourseDetailActivity.class);
            intent.putExtra("course_id", course.getCourseId());
            intent.putExtra("course_name", course.getCourseName());
            adapter.fragment.startActivity(intent);
        }
    }
}
