/*
 * Click handler that ignores the clicked view and forwards self mark 2 to the held activity's
 * submitSelfMark method.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelfMarkTwoListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelfMarkTwoListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Submits self mark 2 directly, with no flow-state check.
		activity.submitSelfMark(2);
	}

}
