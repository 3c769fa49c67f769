/*
 * Hides the question activity's prompt layout on click. Because it uses GONE, the layout also
 * stops taking up space.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionHideListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionHideListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.promptLayout.setVisibility(View.GONE);
	}

}
