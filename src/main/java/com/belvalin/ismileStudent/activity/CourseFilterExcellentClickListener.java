/*
 * Switches the course list to a preset excellent-course query. It hides the hot-search panel,
 * shows the title image in place of its text, hides the keyboard, writes a fixed label into the
 * search box and loads page 0.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

/**
 * 点击精选课程精品优选，获取优选课程列表
 */
class CourseFilterExcellentClickListener implements View.OnClickListener {

    final HomeCourseListFragment fragment;

    CourseFilterExcellentClickListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.hotLinear.setVisibility(View.GONE);
        fragment.titleRightText.setVisibility(View.GONE);
        fragment.titleRightImage.setVisibility(View.VISIBLE);
        fragment.hideKeyboard(fragment.searchEdit);
        fragment.searchEdit.setText("K学界优选课程");
        fragment.pageIndex = 0;
        // Passes false, while the clear, reset, search-action and refresh paths in this package
        // pass true.
        fragment.loadCourses(false);
    }
}
