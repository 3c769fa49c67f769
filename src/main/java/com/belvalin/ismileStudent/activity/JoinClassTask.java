/*
 * Sends the join-class request in the background while a progress dialog is on screen. The dialog
 * is built in the constructor, shown in onPreExecute and dismissed in onPostExecute. The request's
 * outcome reaches the user only through JoinClassResponseHandler.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class JoinClassTask extends AsyncTask<Object, Object, Object> {

    Dialog progressDialog;

    final HomeCourseFragment fragment;

    final String classCode;

    JoinClassTask(HomeCourseFragment fragment, String classCode) {
        this.fragment = fragment;
        this.classCode = classCode;
        progressDialog = DialogFactory
                .createProgressDialog(
                        this.fragment.context, "正在加入班级");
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
        // The second and fourth arguments are passed as empty strings; only the user ID and the
        // class code carry values.
        fragment.apiClient.joinClass(
                fragment.userId, "",
                classCode, "",
                new JoinClassResponseHandler(this));
        return null;
    }
}
