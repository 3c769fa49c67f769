/*
 * Background task that submits one self mark for the current question. onPreExecute shows a
 * progress dialog, doInBackground calls apiClient.submitMarkScore with the activity's ids, the
 * score and the learn time, and onPostExecute dismisses the dialog. markIndex is never sent; it is
 * kept so the success Runnable can redraw the stars.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class SelfMarkSubmitTask extends AsyncTask<Object, Object, Object> {

	final LearnLinkQuestionActivity activity;
	final int score;
	final int learnTime;
	final int markIndex;
	Dialog progressDialog;

	SelfMarkSubmitTask(LearnLinkQuestionActivity activity, int score,
			int learnTime, int markIndex) {
		this.activity = activity;
		this.score = score;
		this.learnTime = learnTime;
		this.markIndex = markIndex;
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
		// The score and the learn time are sent as strings and the last two fields as empty strings. The reply
		// reaches the UI only through the callback posting to uiHandler.
		activity.apiClient.submitMarkScore(activity.relStudentKnowlId,
				activity.studyNodeInfo.getStudyNode().getRelStudyNodeStudentId(),
				String.valueOf(score), String.valueOf(learnTime), "", "", new SelfMarkSubmitCallback(this));
		// The null result is ignored by onPostExecute, which only dismisses the dialog.
		return null;
	}

}
