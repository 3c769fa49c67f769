/*
 * Handles the PDF screen's previous button: it moves one node back along the study path, using the
 * current node's record.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 上一步按钮的侦听事件
 * 
 * 
 */
class PdfPreviousNodeListener implements View.OnClickListener {

	final LearnLinkPdfActivity activity;

	PdfPreviousNodeListener(LearnLinkPdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The previous node opens before only this screen is closed.
		activity.openStudyNode(activity.studyNodeInfo.getPrevious());
		activity.finish();
	}

}
