/*
 * Background task that searches the study view for a keyword, showing a progress dialog before the
 * call and dismissing it when doInBackground returns; StudyDataCallback handles the reply.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class LoadStudyDataTask extends AsyncTask<Object, Object, Object> {
    final HomeCourseFragment fragment;
    Dialog progressDialog;
    final String keyword;

    LoadStudyDataTask(HomeCourseFragment fragment, String keyword) {
        super();
        progressDialog = DialogFactory.createProgressDialog(fragment.context, "正在加载...");
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Unlike LoadStudyTask, this passes the keyword to searchStudyShowMain; both lead to the
        // fragment's openLastStudyNode on success.
        fragment.apiClient.searchStudyShowMain(fragment.userId, keyword, new StudyDataCallback(this));
        return null;
    }
}
