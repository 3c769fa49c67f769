/*
 * Click handler that ignores the clicked view and hands a self mark of 4 to the held activity's
 * submitSelfMark.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelfMarkFourListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelfMarkFourListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submits self mark 4 directly, with no flow-state check.
		activity.submitSelfMark(4);
	}

}
