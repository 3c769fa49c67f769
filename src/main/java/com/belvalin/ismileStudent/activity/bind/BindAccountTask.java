package com.belvalin.ismileStudent.activity.bind;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Sends one bind request for the entered account and bind type. The progress dialog stays up until a
 * runnable posted by BindAccountCallback dismisses it.
 */
class BindAccountTask extends AsyncTask<Object, Object, Object> {
    final BindingAccountActivity activity;

    private final String account;

    private final String bindType;

    Dialog progressDialog;

    BindAccountTask(BindingAccountActivity activity, String account, String bindType) {
        this.activity = activity;
        this.account = account;
        this.bindType = bindType;
        this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在绑定...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The reply arrives through the callback, so the returned null is unused and onPostExecute
        // plays no part.
        activity.apiClient.submitBinding(account, "", activity.userId, "0", bindType, new BindAccountCallback(this));
        return null;
    }
}
