/*
 * Reloads the fragment's circles from pull gestures by setting its page counter and then starting
 * a new LoadCirclesTask.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

class CircleRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final CircleFragment fragment;

	CircleRefreshListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A refresh restarts paging at the first page.
		fragment.page = 1;
		fragment.new LoadCirclesTask(true).execute();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Incremented before the task is created, for example from page 2 to 3, so the new task
		// starts with the advanced value.
		fragment.page++;
		fragment.new LoadCirclesTask(true).execute();
	}

}
