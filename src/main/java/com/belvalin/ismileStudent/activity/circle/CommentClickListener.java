package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

	final CircleCommentAdapter2 adapter;
	final String text;

	CommentClickListener(CircleCommentAdapter2 adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	/**
	 * Shows the comment input and records which action id the next comment targets.
	 */
	@Override
	public void onClick(View v) {
		adapter.fragment.commentLayout.setVisibility(View.VISIBLE);
		adapter.fragment.replyTarget = text;
	}
}
