/*
 * Connects the pull layout to the note list: pulling down reloads from the first page and pulling
 * up requests the next page, both through NoteRecordActivity.requestNotes.
 */
package com.belvalin.ismileStudent.activity.note;

import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;

class NoteRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final NoteRecordActivity activity;

	NoteRefreshListener(NoteRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		NoteRecordActivity.requestNotes(activity, true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		NoteRecordActivity.requestNotes(activity, false);
	}
}
