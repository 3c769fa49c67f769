package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 完成按钮的侦听事件
 * 
 * 
 */
class ImageFinishListener implements View.OnClickListener {

	final LearnLinkImageActivity activity;

	ImageFinishListener(LearnLinkImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The next node opens before the screen closes.
		activity.openStudyNode(activity.studyNodeRecord.getNext());
		activity.finish();
	}

}
