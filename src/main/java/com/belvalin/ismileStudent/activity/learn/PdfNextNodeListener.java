/*
 * Handles the PDF screen's next button: it moves one node forward along the study path from the
 * current node's record.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 下一步按钮的侦听事件
 * 
 * 
 */
class PdfNextNodeListener implements View.OnClickListener {

	final LearnLinkPdfActivity activity;

	PdfNextNodeListener(LearnLinkPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The next node opens before this screen closes.
		activity.openStudyNode(activity.studyNodeInfo.getNext());
		activity.finish();
	}

}
