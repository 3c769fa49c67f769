/*
 * Submits the self-rated star count for the study path entry in the background. A "Submitting..."
 * progress dialog is shown before doInBackground and dismissed after it. SubmitLearnResultCallback
 * handles the reply and reads stars back from this task on success.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class SubmitLearnResultTask extends AsyncTask<Object, Object, Object> {

	final LearnResultActivity activity;
	Dialog progressDialog;
	final int stars;

	SubmitLearnResultTask(LearnResultActivity learnResultActivity, int stars) {
        this.activity = learnResultActivity;
        this.stars = stars;
        this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在提交...");
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// If submitStudyStar returns before its callback runs, the dialog closes before the result
		// toast appears.
		progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
        // stars goes to the server as its decimal string, for example 3 becomes "3".
        activity.apiClient.submitStudyStar(activity.studyPathStudentInfoId, String.valueOf(this.stars), new SubmitLearnResultCallback(this));
		return null;
	}

}
