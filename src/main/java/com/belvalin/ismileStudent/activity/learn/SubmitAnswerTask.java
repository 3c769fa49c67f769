/*
 * Runs one answer submission as an AsyncTask. onPreExecute shows a progress dialog, doInBackground
 * calls submitLearnResult with a SubmitAnswerCallback, and onPostExecute dismisses the dialog.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class SubmitAnswerTask extends AsyncTask<Object, Object, Object> {
    final Dialog progressDialog;
    final LearnLinkQuestionActivity activity;
    final float accuracy;
    final int totalCount;
    final String questionId;
    final String answers;

    SubmitAnswerTask(LearnLinkQuestionActivity activity, float accuracy, int totalCount, String questionId, String answers) {
        this.activity = activity;
        this.accuracy = accuracy;
        this.totalCount = totalCount;
        this.questionId = questionId;
        this.answers = answers;
        // The dialog is created with the task. An AsyncTask can execute only once, so each
        // submission needs a new task and gets its own dialog.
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
        // This runs as soon as doInBackground returns, which is right after submitLearnResult
        // returns. The outcome arrives separately through SubmitAnswerCallback.
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The (int) cast truncates accuracy before it is turned into a string, so 87.9 is sent as
        // "87". totalCount is sent as a decimal string.
        activity.apiClient.submitLearnResult(activity.relStudentKnowlId, activity.studyNodeInfo.getStudyNode().getRelStudyNodeStudentId(),
                String.valueOf((int) accuracy), String.valueOf(totalCount), questionId, answers,
                new SubmitAnswerCallback(this));
        return null;
    }
}
