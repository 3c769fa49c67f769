package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelectTwoListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelectTwoListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submits self mark 2 directly, with no flow-state check.
		activity.submitSelfMark(2);
	}

}
