/*
 * Handles a tap on the first course card of a HomeCourseFragment row. When the card's first delete
 * button is showing, the tap only hides it; otherwise it opens LearnCourseDetailActivity for that
 * card's course.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.course.HomeCourseItemView;
import com.belvalin.foundation_util.model.result.StudyAllCourseResult;
import com.belvalin.ismileStudent.activity.course.LearnCourseDetailActivity;

class CourseItem1ClickListener implements View.OnClickListener {
    final HomeCourseItemView itemView;
    final HomeCourseFragment.CourseRowAdapter adapter;
    /**
     * The course shown in this card, captured when the listener is built.
     */
    final StudyAllCourseResult result;

    CourseItem1ClickListener(HomeCourseFragment.CourseRowAdapter adapter, HomeCourseItemView itemView, StudyAllCourseResult result) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.result = result;
    }

    /**
     * Only getItemDel1 is checked here; the CourseItem2 and CourseItem3 listeners check
     * getItemDel2 and getItemDel3.
     */
    @Override public void onClick(View v) {
        //item点击事件
        if (itemView.getItemDel1().getVisibility() == View.VISIBLE) {
            itemView.getItemDel1().setVisibility(View.GONE);
        } else {
            // Only the course id and name are passed, not the whole result object.
            Intent intent = new Intent(adapter.fragment.context, LearnCourseDetailActivity.class);
            intent.putExtra("course_id", result.getCourseId());
            intent.putExtra("course_name", result.getCourseName());
            // Started through the fragment, which also supplies the context above.
            adapter.fragment.startActivity(intent);
        }
    }
}
