/*
 * Submits the student's flow-star rating off the UI thread while a progress dialog is shown. The
 * constructor builds the dialog, onPreExecute shows it, and doInBackground passes the rating to
 * apiClient.submitFlowState with a FlowStarsSubmitCallback. onPostExecute then dismisses the
 * dialog.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * 提交学习题的学习状态
 * 
 * 
 */
class FlowStarsSubmitTask extends AsyncTask<Object, Object, Object> {

	final LearnLinkQuestionActivity activity;
	/**
	 * FlowStarsSuccessRunnable reads this back through callback.task once the server has accepted
	 * the rating.
	 */
	final int stars;
	Dialog progressDialog;

	FlowStarsSubmitTask(LearnLinkQuestionActivity activity, int stars) {
		this.activity = activity;
		this.stars = stars;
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

		// The star count is sent as a string together with the path-student id, and the reply
		// reaches the UI through uiHandler.
		activity.apiClient.submitFlowState(activity.studyPathStudentInfoId, String.valueOf(stars),
				new FlowStarsSubmitCallback(this));

		return null;
	}

}
