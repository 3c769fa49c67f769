/*
 * Opens the fragment's comment input for one feed item by showing commentLayout and recording that
 * item's action id as replyTarget.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

	final CircleFeedAdapter adapter;
	final String actionId;

	CommentClickListener(CircleFeedAdapter adapter, String actionId) {
		this.adapter = adapter;
		this.actionId = actionId;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.commentLayout.setVisibility(View.VISIBLE);
		adapter.fragment.replyTarget = actionId;
	}
}
