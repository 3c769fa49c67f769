/*
 * Handles the office screen's next button: it moves one node forward along the study path from the
 * current node's record.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 下一步按钮的侦听事件
 * 
 * 
 */
class OfficeNextNodeListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficeNextNodeListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the next node before this screen closes.
	 */
	@Override
	public void onClick(View v) {

		activity.openStudyNode(activity.studyNodeInfo.getNext());
		activity.finish();
	}

}
