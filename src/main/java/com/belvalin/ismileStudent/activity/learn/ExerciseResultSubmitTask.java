/*
 * Submits the exercise result to the server on an AsyncTask worker thread. The constructor stores
 * the score, type and two answer strings and builds the progress dialog. onPreExecute shows the
 * dialog. doInBackground hands the values and an ExerciseResultSubmitCallback to
 * activity.apiClient, and onPostExecute dismisses the dialog.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Sends the exercise result off the UI thread while a progress dialog is shown.
 */
class ExerciseResultSubmitTask extends AsyncTask<Object, Object, Object> {

    final LearnLinkExercisesActivity activity;
    Dialog dialog;
    /**
     * Kept as a float here. ExerciseResultSuccessRunnable reads it again through the callback's
     * parent field.
     */
    final float score;
    final int type;
    /**
     * Both answer strings are sent as given, in this order, after the score and type.
     */
    final String answerOne;
    final String answerTwo;

    ExerciseResultSubmitTask(LearnLinkExercisesActivity activity, float score, int type, String answerOne, String answerTwo) {
        this.activity = activity;
        // Built in the constructor so that onPreExecute can show it straight away.
        dialog = DialogFactory.createProgressDialog(this.activity.context, "正在提交...");
        this.score = score;
        this.type = type;
        this.answerOne = answerOne;
        this.answerTwo = answerTwo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs once doInBackground returns. The server's reply arrives separately through
        // ExerciseResultSubmitCallback.
        dialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The score is truncated to an int before sending, e.g. 87.9 is sent as "87".
        activity.apiClient.submitExerciseResult(activity.relStudentKnowlId,
                activity.studyNodeRecord.getStudyNode().getRelStudyNodeStudentId(),
                String.valueOf((int) score),
                String.valueOf(type),
                answerOne,
                answerTwo,
                new ExerciseResultSubmitCallback(this));
        // The task result is always null, and onPostExecute ignores it.
        return null;
    }
}
