/*
 * Starts announcement list loads from pull gestures. A refresh resets page to 1 and a load-more
 * advances it by one, and each then launches a new AnnounceLoadTask.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

class AnnounceListRefreshListener implements OnRefreshListener {

    final AnnounceListActivity activity;

    AnnounceListRefreshListener(AnnounceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.new AnnounceLoadTask(true).execute();
    }

    @Override
    public void onLoadMoring() {
        activity.page++;
        activity.new AnnounceLoadTask(true).execute();
    }
}
