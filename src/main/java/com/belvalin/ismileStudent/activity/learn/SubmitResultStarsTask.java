/*
 * Shows a progress dialog in onPreExecute, sends the star count with the activity's
 * studyPathStudentInfoId in doInBackground, and dismisses the dialog in onPostExecute; the reply
 * is handled only by SubmitResultStarsCallback.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Sends a star self-rating from the exercises screen. It uses the same submitStudyStar call as the
 * result screen.
 */
class SubmitResultStarsTask extends AsyncTask<Object, Object, Object> {

	final LearnLinkExercisesActivity activity;
	Dialog progressDialog;
	/**
	 * The star count to send; ShowResultStarsSuccess reads it back to draw and store the rating.
	 */
	final int stars;

	SubmitResultStarsTask(LearnLinkExercisesActivity learnLinkExercisesActivity, int stars) {
        this.activity = learnLinkExercisesActivity;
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
		progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
        // stars is sent as its decimal string, for example 4 becomes "4".
        activity.apiClient.submitStudyStar(activity.studyPathStudentInfoId, String.valueOf(this.stars),
                new SubmitResultStarsCallback(this));
		// null is returned since onPostExecute only needs the call to close the dialog.
		return null;
	}

}
