/*
 * Click handler that ignores the clicked view and asks the held LearnLinkQuestionActivity to
 * submit self mark 3 through submitSelfMark.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelfMarkThreeListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelfMarkThreeListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submits self mark 3 directly, with no flow-state check.
		activity.submitSelfMark(3);
	}

}
