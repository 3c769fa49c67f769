/*
 * Extends CircleAdapter by giving each row's comment and praise text views click listeners that
 * hold this adapter and the row's action id. The fragment field is how those listeners reach
 * CircleFragment to open the comment bar or start a praise.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Context;
import android.widget.TextView;

import com.belvalin.ismileStudent.adapter.CircleAdapter;

import java.util.List;

/**
 * Sends each row's comment and praise taps to the fragment, keyed by that row's action id.
 */
class CircleFeedAdapter extends CircleAdapter {

	final CircleFragment fragment;

	CircleFeedAdapter(CircleFragment circleFragment,
			Context context, List list) {
		super(context, list);
		this.fragment = circleFragment;
	}

	@Override
	public void commentIncident(TextView textView, String action_id) {
		// setOnClickListener replaces any earlier listener, so a reused view keeps only the latest
		// action id.
		textView.setOnClickListener(new CommentClickListener(this, action_id));
	}

	@Override
	public void supportIncident(TextView textView, String action_id) {
		textView.setOnClickListener(new SupportClickListener(this, action_id));
	}

}
