/*
 * Background task that asks the API client for courses matching a keyword, showing a progress
 * dialog before the call and dismissing it when doInBackground returns; CourseSearchCallback
 * handles the reply.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class CourseSearchTask extends AsyncTask<Object, Object, Object> {
    final HomeCourseFragment fragment;
    Dialog progressDialog;
    final String keyword;

    CourseSearchTask(HomeCourseFragment fragment, String keyword) {
        super();
        // The dialog is built in the constructor, so fragment.context must already be set when the
        // task is created.
        progressDialog = DialogFactory.createProgressDialog(fragment.context, "正在查找课程...");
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
        // Passes the fragment's userId and keyword, with 0 and 10 sent as strings; the reply goes
        // to a new CourseSearchCallback tied to this task.
        fragment.apiClient.searchCourse(fragment.userId, keyword, "", String.valueOf(0), String.valueOf(10), new CourseSearchCallback(this));
        return null;
    }
}
