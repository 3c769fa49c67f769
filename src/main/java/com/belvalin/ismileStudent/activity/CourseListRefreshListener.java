/*
 * Pull-down reloads page 0 and pull-up loads the next page. Both go through loadCourses(true).
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

/**
 * 下拉刷新课程列表，滑动到底部加载课程列表
 */
class CourseListRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final HomeCourseListFragment fragment;

    CourseListRefreshListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.pageIndex = 0;
        fragment.loadCourses(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The index is raised before loading, so from pageIndex 0 the first load-more requests
        // page 1.
        fragment.pageIndex += 1;
        fragment.loadCourses(true);
    }
}
