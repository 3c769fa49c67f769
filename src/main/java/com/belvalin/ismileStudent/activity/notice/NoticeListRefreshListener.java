/*
 * Starts notice list loads from pull gestures, with page numbers starting at 1. A refresh resets
 * page to 1 and a load-more adds one, and each launches a new NoticeListLoadTask.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

class NoticeListRefreshListener implements OnRefreshListener {

    final NoticeListActivity activity;

    NoticeListRefreshListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.new NoticeListLoadTask(true).execute();
    }

    @Override
    public void onLoadMoring() {
        activity.page++;
        activity.new NoticeListLoadTask(true).execute();
    }
}
