/*
 * Click handler that ignores the clicked view and passes a self mark of 1 to the owning activity's
 * submitSelfMark.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelfMarkOneListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelfMarkOneListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 提交信息
		activity.submitSelfMark(1);
	}

}
