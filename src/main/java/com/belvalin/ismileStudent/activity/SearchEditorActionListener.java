/*
 * Runs a search when the keyboard's search action fires. It leaves hot-search mode, hides the
 * keyboard and loads page 0 of courses with loadCourses(true). Any other editor action is ignored.
 */
package com.belvalin.ismileStudent.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 编辑框监听事件，调用接口获取课程列表
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final HomeCourseListFragment fragment;

    SearchEditorActionListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            fragment.hotLinear.setVisibility(View.GONE);
            fragment.titleRightText.setVisibility(View.GONE);
            fragment.titleRightImage.setVisibility(View.VISIBLE);
            fragment.hideKeyboard(fragment.searchEdit);
            fragment.pageIndex = 0;
            fragment.loadCourses(true);
        }
        // Returns false even after a search, so the editor still runs its default handling of the
        // action.
        return false;
    }
}
