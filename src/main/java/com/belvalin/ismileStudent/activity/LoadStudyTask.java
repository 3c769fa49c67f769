/*
 * Background task that loads the main study view for the fragment's user with no keyword, wrapping
 * the call in a progress dialog; LoadStudyCallback handles the reply.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class LoadStudyTask extends AsyncTask<Object, Object, Object> {
    final HomeCourseFragment fragment;
    Dialog progressDialog;

    LoadStudyTask(HomeCourseFragment fragment) {
        super();
        // Built in the constructor, so the fragment's context must already exist when the task is
        // created.
        progressDialog = DialogFactory.createProgressDialog(fragment.context, "正在加载...");
        this.fragment = fragment;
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
        fragment.apiClient.loadStudyShowMain(fragment.userId, new LoadStudyCallback(this));
        return null;
    }
}
