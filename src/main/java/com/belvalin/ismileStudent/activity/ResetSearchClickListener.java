/*
 * Leaves hot-search mode and lists all courses. It hides the hot-search panel, shows the title
 * image in place of its text, hides the keyboard, empties the search box and reloads page 0.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

/**
 * 清空搜索内容并重新加载课程列表
 */
class ResetSearchClickListener implements View.OnClickListener {

    final HomeCourseListFragment fragment;

    ResetSearchClickListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hotLinear.setVisibility(View.GONE);
        fragment.titleRightText.setVisibility(View.GONE);
        fragment.titleRightImage.setVisibility(View.VISIBLE);
        fragment.hideKeyboard(fragment.searchEdit);
        fragment.searchEdit.setText("");
        fragment.pageIndex = 0;
        fragment.loadCourses(true);
    }
}
