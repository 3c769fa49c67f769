/*
 * Drives message list loads from PullToRefreshLayout gestures, using page as an item offset in
 * steps of 10. A refresh resets it to 0 and each load-more adds 10, giving 0, 10, 20.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

class MessageListRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final MessageListActivity activity;

    MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.page = 0;
        activity.new MessageListLoadTask(true).execute();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // If a load fails, MessageListLoadCallback subtracts these 10 again.
        activity.page += 10;
        activity.new MessageListLoadTask(true).execute();
    }
}
