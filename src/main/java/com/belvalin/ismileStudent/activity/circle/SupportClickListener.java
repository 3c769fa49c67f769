package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

class SupportClickListener implements View.OnClickListener {

	final CircleCommentAdapter2 adapter;
	final String text;

	SupportClickListener(CircleCommentAdapter2 adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	/**
	 * Praises the action whose id this listener was built with.
	 */
	@Override
	public void onClick(View v) {
		adapter.fragment.praise(text);
	}

}
