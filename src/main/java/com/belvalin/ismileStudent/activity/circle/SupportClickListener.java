/*
 * Sends a praise for one feed item on tap by passing its action id to the fragment's praise
 * method.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

class SupportClickListener implements View.OnClickListener {

	final CircleFeedAdapter adapter;
	final String actionId;

	SupportClickListener(CircleFeedAdapter adapter, String actionId) {
		this.adapter = adapter;
		this.actionId = actionId;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.praise(actionId);
	}

}
