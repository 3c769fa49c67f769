package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 完成按钮的侦听事件
 * 
 * 
 */
class ImageFinishListener implements View.OnClickListener {

	/**
	 * Stay time, not learn time, is submitted here, and only then does the screen close.
	 */
	final LearnLinkImageActivity activity;

	ImageFinishListener(LearnLinkImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 提交图片学习时间
		activity.submitTime(activity.studyNodeRecord.getStayTime());
		activity.finish();
	}

}
