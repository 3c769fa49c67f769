/*
 * Connects the pull-to-refresh gestures to paging. A pull refresh resets to page 0 and replaces
 * the list, while load more raises the page and appends. Both pass refreshing true, so only the
 * layout's own indicator shows.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

class CourseRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final AddCourseActivity activity;

    CourseRefreshListener(AddCourseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.pageIndex = 0;
        activity.loadCourses(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.pageIndex++;
        activity.loadCourses(true);
    }
}
