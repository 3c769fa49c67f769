/*
 * Pages ClassRightActivity from pull gestures. A refresh resets pageIndex to 1, load-more
 * increments it, and both then start a new LoadClassTask.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

class ClassRightRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final ClassRightActivity activity;

	ClassRightRefreshListener(ClassRightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.pageIndex = 1;
		activity.new LoadClassTask(true).execute();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Incremented before execute, for example from 1 to 2, so the task is created after the
		// counter has changed.
		activity.pageIndex++;
		activity.new LoadClassTask(true).execute();
	}

}
