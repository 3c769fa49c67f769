package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelectFourListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelectFourListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submits self mark 4 directly, with no flow-state check.
		activity.submitSelfMark(4);
	}

}
