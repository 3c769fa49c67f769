/*
 * Handles the image screen's next button: a click opens the node after the current one and then
 * closes the image screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 下一步按钮的侦听事件
 * 
 * 
 */
class ImageNextNodeListener implements View.OnClickListener {

	final LearnLinkImageActivity activity;

	ImageNextNodeListener(LearnLinkImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The next node opens before the screen closes.
		activity.openStudyNode(activity.studyNodeRecord.getNext());
		activity.finish();
	}

}
