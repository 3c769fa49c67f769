package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 退出页面
 * 
 * 
 */
class OfficeExitListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficeExitListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the next node before this screen closes.
	 */
	@Override
	public void onClick(View v) {

		activity.openStudyNode(activity.studyNodeInfo.getNextNode());
		activity.finish();
	}

}
