/*
 * Bridges the refresh control's pull-to-refresh and load-more callbacks to
 * SquareTypeListActivity's data loading.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

class SquareTypeListRefreshListener implements OnRefreshListener {
    final SquareTypeListActivity activity;

    SquareTypeListRefreshListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both start LoadDataTask(true), so the two gestures behave the
        // same.
        activity.new LoadDataTask(true).execute();
    }

    @Override
    public void onLoadMoring() {
        // LoadDataTask is an inner class, so activity.new supplies its enclosing instance. A new
        // task is built for each gesture, since an AsyncTask runs only once.
        activity.new LoadDataTask(true).execute();
    }

}
