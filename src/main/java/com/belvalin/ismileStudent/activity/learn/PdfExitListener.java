package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 退出页面
 * 
 * 
 */
class PdfExitListener implements View.OnClickListener {

	final LearnLinkPdfActivity activity;

	PdfExitListener(LearnLinkPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 提交时间
		activity.submitTime(activity.studyNodeInfo.getStayTime());
		// Exiting submits stay time, whereas the submit-finish button submits learn time.
		activity.finish();
	}

}
