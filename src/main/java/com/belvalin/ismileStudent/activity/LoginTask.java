/*
 * Runs an SMS login for the activity's username. The progress dialog is built in the constructor
 * and shown in onPreExecute before the background step starts. That step calls
 * apiClient.loginBySms with a LoginCallback, and onPostExecute then dismisses the dialog.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class LoginTask extends AsyncTask<Object, Object, Object> {
    final SmsLoginVerifyActivity activity;
    Dialog progressDialog;

    LoginTask(SmsLoginVerifyActivity activity) {
        this.activity = activity;
        progressDialog = DialogFactory.createProgressDialog(activity.context,
                "正在登录...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        activity.apiClient.loginBySms(activity.username, new LoginCallback(this));
        return null;
    }

}
