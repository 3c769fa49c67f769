package com.belvalin.ismileStudent.contact;

import android.view.View;
import android.widget.AdapterView;

import com.belvalin.foundation_util.model.result.SimpleCourseResult;

/**
 * 过滤联系人页面课程选择事件响应。
 */
class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final FilterContactActivity activity;

    CourseItemClickListener(FilterContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped course as current and redraws before loading its classes.
        activity.courseAdapter.setCurrentPosition(position);
        activity.courseAdapter.notifyDataSetChanged();
        // Each tap starts a new LoadClassesTask; courses must hold SimpleCourseResult items for
        // this cast.
        activity.new LoadClassesTask().execute(
                ((SimpleCourseResult) activity.courses.get(position)).getCOURSE_ID());
    }
}
