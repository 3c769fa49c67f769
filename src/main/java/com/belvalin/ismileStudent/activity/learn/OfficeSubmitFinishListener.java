package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 完成按钮的侦听事件
 * 
 * 
 */
class OfficeSubmitFinishListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;

	OfficeSubmitFinishListener(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the previous node before this screen closes.
	 */
	@Override
	public void onClick(View v) {
		activity.openStudyNode(activity.studyNodeInfo.getPreviousNode());
		activity.finish();
	}

}
