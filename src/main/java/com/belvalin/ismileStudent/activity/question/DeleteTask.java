/*
 * Runs a wrong-question delete through the activity's apiClient, showing a progress dialog in
 * onPreExecute and dismissing it in onPostExecute. The reply is handled by a DeleteCallback, which
 * is given this task so it can reach the activity's handler and context.
 */
package com.belvalin.ismileStudent.activity.question;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class DeleteTask extends AsyncTask<Object, Object, Object> {

    final QuestionErrorDetailActivity activity;
    final String questionId;
    Dialog progressDialog;

    DeleteTask(QuestionErrorDetailActivity detailActivity, String id) {
        super();
        activity = detailActivity;
        questionId = id;
        // 需在 activity 赋值之后创建对话框
        progressDialog = DialogFactory.createProgressDialog(activity.context, "正在删除错题...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.apiClient.deleteWrongQuestion(questionId, new DeleteCallback(this));
        return null;
    }
}
