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

		// The previous node opens before the screen closes.
		activity.openStudyNode(activity.studyNodeRecord.getPrevious());
		activity.finish();
	}

}
