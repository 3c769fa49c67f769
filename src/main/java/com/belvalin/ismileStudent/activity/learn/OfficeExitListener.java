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
	 * Exiting submits stay time, whereas the submit-finish button submits learn time.
	 */
	@Override
	public void onClick(View v) {

		// 提交时间
		activity.submitTime(activity.studyNodeInfo.getStayTime());
		activity.finish();
	}

}
