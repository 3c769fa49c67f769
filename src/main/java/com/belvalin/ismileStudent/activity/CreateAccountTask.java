/*
 * Runs the account check for a phone number while a progress dialog is up. doInBackground calls
 * apiClient.checkAccount with the activity's login username, the phone and the type "phone". It
 * passes this task to CreateAccountCallback, which reaches the activity through it. onPostExecute
 * dismisses the dialog as soon as doInBackground returns, whatever the callback later reports.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class CreateAccountTask extends AsyncTask<Object, Object, Object> {
    final BindCreateSetPswActivity activity;
    Dialog progressDialog;
    final String phone;

    CreateAccountTask(BindCreateSetPswActivity activity, String phone) {
        this.activity = activity;
        progressDialog = DialogFactory.createProgressDialog(activity.context, "正在创建账号...");
        this.phone = phone;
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
        activity.apiClient.checkAccount(activity.loginUsername, phone, "phone", new CreateAccountCallback(CreateAccountTask.this));
        return null;
    }
}
