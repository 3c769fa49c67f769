package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Sends the chosen answer and its score. markIndex is not sent; it only picks the stars shown
 * after success.
 */
class SubmitLinkExercisesTask extends AsyncTask<Object, Object, Object> {

	final LearnLinkExercisesActivity activity;
	Dialog progressDialog;
	final int answerIndex;
	final int answerScore;
	final int markIndex;

	/**
	 * The arguments, in order, are the answer index, the answer score and the question index.
	 */
	SubmitLinkExercisesTask(LearnLinkExercisesActivity learnLinkExercisesActivity, int answerIndex, int answerScore, int markIndex) {
        this.activity = learnLinkExercisesActivity;
        this.answerIndex = answerIndex;
        this.answerScore = answerScore;
        this.markIndex = markIndex;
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
        // getStudyNode() is read when doInBackground runs, not when the task is built. Both
        // numbers are sent as decimal strings.
        activity.apiClient.submitExerciseScore(
                activity.relStudentKnowlId,
                activity.studyNodeRecord.getStudyNode().getRelStudyNodeStudentId(),
                String.valueOf(this.answerIndex),
                String.valueOf(this.answerScore), "", "", new SubmitLinkExercisesCallback(this));
		return null;
	}

}
