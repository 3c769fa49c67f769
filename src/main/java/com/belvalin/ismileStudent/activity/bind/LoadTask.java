package com.belvalin.ismileStudent.activity.bind;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Submits an account, code and token through submitBinding. On success, LoadCallback reloads the
 * binding data.
 */
class LoadTask extends AsyncTask<Object, Object, Object> {
    final BindingActivity activity;

    private final String account;

    private final String code;

    private final String token;

    Dialog progressDialog;

    LoadTask(BindingActivity activity, String account, String code, String token) {
        this.activity = activity;
        this.account = account;
        this.code = code;
        this.token = token;
        this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在加载...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Same call as BindAccountTask with a different argument layout: account second, code
        // third, token fifth, the rest empty.
        activity.apiClient.submitBinding("", account, code, "", token, new LoadCallback(this));
        return null;
    }
}
