/*
 * Forwards pull gestures to ContacterRightActivity.loadData. Pulling down to refresh passes true,
 * and pulling up to load more passes false.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

class ContacterRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final ContacterRightActivity activity;

	ContacterRefreshListener(ContacterRightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.loadData(true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		activity.loadData(false);
	}

}
