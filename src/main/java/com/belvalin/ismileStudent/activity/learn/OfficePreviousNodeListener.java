/*
 * Handles the office screen's previous button: it moves one node back along the study path, using
 * the current node's record.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 上一步按钮的侦听事件
 * 
 * 
 */
class OfficePreviousNodeListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficePreviousNodeListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the previous node before this screen closes.
	 */
	@Override
	public void onClick(View v) {
		activity.openStudyNode(activity.studyNodeInfo.getPrevious());
		activity.finish();
	}

}
