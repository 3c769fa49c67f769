/*
 * Empties the search box and reloads courses from the first page. pageIndex is reset before
 * loadCourses so the reload starts at page 0.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

/**
 * 清空内容点击事件
 */
class ClearSearchClickListener implements View.OnClickListener {

    final HomeCourseListFragment fragment;

    ClearSearchClickListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.searchEdit.setText("");
        fragment.pageIndex = 0;
        fragment.loadCourses(true);
    }
}
