/*
 * Opens the detail screen for the tapped course. The Course goes in as a Serializable extra, and
 * the screen is started for a result with request code 1.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvalin.ismileStudent.activity.addcourse.AddCourseDetailActivity;

import java.io.Serializable;

/**
 * 搜索课程页课程列表子项目点击事件
 */
class CourseListItemClickListener implements AdapterView.OnItemClickListener {

    final HomeCourseListFragment fragment;

    CourseListItemClickListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps on the list are ignored while the hot-search panel is shown.
        if (fragment.hotLinear.getVisibility() == View.VISIBLE) {
            return;
        }
        Intent intent = new Intent(fragment.activity, AddCourseDetailActivity.class);
        // position indexes fragment.courses directly, so the adapter must list the same items in
        // the same order.
        intent.putExtra("course", (Serializable) fragment.courses.get(position));
        fragment.startActivityForResult(intent, 1);
    }
}
