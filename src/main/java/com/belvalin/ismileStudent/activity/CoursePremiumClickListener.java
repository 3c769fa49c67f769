/*
 * Switches the list to a preset premium-course query. It hides the hot-search panel, shows the
 * title image in place of its text, hides the keyboard, writes a fixed label into the search box
 * and loads page 0 with loadCourses(false).
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

/**
 * 加载精品课程列表
 */
class CoursePremiumClickListener implements View.OnClickListener {

    final HomeCourseListFragment fragment;

    CoursePremiumClickListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hotLinear.setVisibility(View.GONE);
        fragment.titleRightText.setVisibility(View.GONE);
        fragment.titleRightImage.setVisibility(View.VISIBLE);
        fragment.hideKeyboard(fragment.searchEdit);
        fragment.searchEdit.setText("K学界精品课程");
        fragment.pageIndex = 0;
        fragment.loadCourses(false);
    }
}
