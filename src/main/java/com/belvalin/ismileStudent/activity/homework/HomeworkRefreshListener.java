/*
 * Turns pull-to-refresh and load-more gestures into homework requests by setting the fragment's
 * page counter before each new LoadHomeworkTask starts.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_ui.refresh.OnRefreshListener;

class HomeworkRefreshListener implements OnRefreshListener {
	final HomeworkMineFragment fragment;

	HomeworkRefreshListener(HomeworkMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Refresh starts again from page 0, while load-more moves on by one page, so 0 becomes 1,
		// then 2.
		fragment.page = 0;
		fragment.new LoadHomeworkTask(true).execute();
	}

	@Override
	public void onLoadMoring() {
		fragment.page++;
		fragment.new LoadHomeworkTask(true).execute();
	}
}
