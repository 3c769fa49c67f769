package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.net.state.LearnState;

class QuestionAnswerFiveListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionAnswerFiveListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Saving is allowed only while the shared flow state is still 0.
		if (LearnState.getInstance().getFlowState() == 0) {
			activity.saveSelfMark(5);
		}
	}

}
