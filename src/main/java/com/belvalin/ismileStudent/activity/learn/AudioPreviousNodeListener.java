/*
 * Mirrors AudioNextNodeListener with studyNodeRecord.getPrevious(). It is handed the
 * LearnLinkAudioActivity whose record decides which node opens.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 上一步按钮的侦听事件
 * 
 * 
 */
class AudioPreviousNodeListener implements View.OnClickListener {

	final LearnLinkAudioActivity activity;

	AudioPreviousNodeListener(LearnLinkAudioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The previous node opens before the screen closes.
		activity.openStudyNode(activity.studyNodeRecord.getPrevious());
		activity.finish();
	}

}
