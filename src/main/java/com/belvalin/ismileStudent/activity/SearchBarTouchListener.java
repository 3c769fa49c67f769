/*
 * Enters hot-search mode on any touch of the search bar. It shows the hot-search panel and the
 * title text and hides the title image.
 */
package com.belvalin.ismileStudent.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时显示热门搜索区域
 */
class SearchBarTouchListener implements View.OnTouchListener {

    final HomeCourseListFragment fragment;

    SearchBarTouchListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (fragment.hotLinear.getVisibility() != View.VISIBLE) {
            fragment.hotLinear.setVisibility(View.VISIBLE);
            fragment.titleRightText.setVisibility(View.VISIBLE);
            fragment.titleRightImage.setVisibility(View.GONE);
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
