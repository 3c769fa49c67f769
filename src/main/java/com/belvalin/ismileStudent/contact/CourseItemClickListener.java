/*
 * Marks the tapped course as current in courseAdapter and redraws the course list. It then starts
 * a new LoadClassesTask with that course's id, so that choosing a course reloads the class list.
 */
package com.belvalin.ismileStudent.contact;

import android.view.View;
import android.widget.AdapterView;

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
        activity.courseAdapter.setCurrentPosition(position);
        activity.courseAdapter.notifyDataSetChanged();
        // Each tap starts a new LoadClassesTask with the tapped course's id.
        activity.new LoadClassesTask().execute(
                activity.courses.get(position).getCOURSE_ID());
    }
}
