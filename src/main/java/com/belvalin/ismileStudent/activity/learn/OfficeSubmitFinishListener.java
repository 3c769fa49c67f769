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
	 * Learn time, not stay time, is submitted before this screen closes.
	 */
	@Override
	public void onClick(View v) {
		// 提交时间
		activity.submitTime(activity.studyNodeInfo.getLearnTime());
		activity.finish();
	}

}
