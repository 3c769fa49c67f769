package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 完成学习
 * 
 * 
 */
class AudioFinishListener implements View.OnClickListener {

	final LearnLinkAudioActivity activity;

	AudioFinishListener(LearnLinkAudioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 提交语音阅览时间
		activity.submitTime(activity.studyNodeRecord.getLearnTime());

		// Learn time from the record is submitted before the screen closes.
		activity.finish();
	}

}
