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

		// The next node opens before this screen closes.
		activity.openStudyNode(activity.studyNodeInfo.getNextNode());
		activity.finish();
	}

}
