/*
 * Background task that sends an exit-class request for one classId on behalf of the fragment's
 * user, with a progress dialog shown in onPreExecute and dismissed in onPostExecute;
 * ExitClassCallback handles the reply.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class ExitClassTask extends AsyncTask<Object, Object, Object> {
    final HomeCourseFragment.CourseRowAdapter adapter;
    Dialog progressDialog;
    final String classId;

    ExitClassTask(HomeCourseFragment.CourseRowAdapter adapter, String classId) {
        super();
        // The dialog is built in the constructor, so adapter.fragment.context must already be set.
        progressDialog = DialogFactory.createProgressDialog(adapter.fragment.context, "正在退出班级...");
        this.adapter = adapter;
        this.classId = classId;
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
        // The request is made from the background thread, and the dialog is dismissed as soon as
        // this method returns.
        adapter.fragment.apiClient.exitClass(adapter.fragment.userId, classId, new ExitClassCallback(this));
        return null;
    }
}
