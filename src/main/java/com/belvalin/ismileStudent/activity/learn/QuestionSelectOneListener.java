package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionSelectOneListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	QuestionSelectOneListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 提交信息
		activity.submitSelfMark(1);
	}

}
