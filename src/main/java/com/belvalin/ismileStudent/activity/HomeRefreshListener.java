/*
 * Connects the pull-to-refresh view to the fragment: a pull-down reloads both the course list and
 * the banner, while load-more reloads only the course list.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

class HomeRefreshListener implements OnRefreshListener {
    final HomeCourseFragment fragment;

    HomeRefreshListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        fragment.new CourseListRequest(true).execute();
        fragment.new BannerRequest().execute();
    }

    @Override
    public void onLoadMoring() {
        //加载更多
        fragment.new CourseListRequest(true).execute();
    }
}
