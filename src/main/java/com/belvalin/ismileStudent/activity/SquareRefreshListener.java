package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

/**
 * 下拉刷新与加载更多监听
 */
class SquareRefreshListener implements OnRefreshListener {

    final HomeSquareFragment fragment;

    SquareRefreshListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.new SquareRefreshTask(true).execute();
    }

    @Override
    public void onLoadMoring() {
        // Load-more runs the same SquareRefreshTask(true) as refresh. A new task is built each time
        // because an AsyncTask executes only once.
        fragment.new SquareRefreshTask(true).execute();
    }
}
