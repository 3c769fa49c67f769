package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class QuestionSubmitTask extends AsyncTask<Object, Object, Object> {

	final LearnLinkQuestionActivity activity;
	final int scoreA;
	final int scoreB;
	final int position;
	Dialog progressDialog;

	QuestionSubmitTask(LearnLinkQuestionActivity activity, int scoreA,
			int scoreB, int position) {
		this.activity = activity;
		this.scoreA = scoreA;
		this.scoreB = scoreB;
		this.position = position;
		// The dialog is created here and is shown and dismissed only in the UI-thread callbacks.
		progressDialog = DialogFactory.createProgressDialog(activity.context,
				"正在提交...");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Both scores are sent as strings and the last two fields as empty strings. The reply
		// reaches the UI only through the callback posting to uiHandler.
		activity.apiClient.submitMarkScore(activity.relStudentKnowlId,
				activity.studyNodeInfo.getStudyNode().getRelStudyNodeStudentId(),
				String.valueOf(scoreA), String.valueOf(scoreB), "", "", new QuestionSubmitCallback(this));
		return null;
	}

}
