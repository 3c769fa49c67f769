package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.ismileStudent.config.AppConfig;

class IdSubmitSuccessRunnable implements Runnable {

	final QuestionIdSubmitCallback callback;

	IdSubmitSuccessRunnable(QuestionIdSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.activity.context, "提交成功",
				Toast.LENGTH_SHORT).show();
		AppConfig.getInstance().setStudyRecordChanged(true);
		// Stars update before the shared flow state becomes the question id. A non-zero id then
		// stops the answer listeners from saving.
		callback.task.activity.updateFlowStars(callback.task.questionId);
		LearnStateManager.getInstance().setSelfRating(callback.task.questionId);
	}

}
