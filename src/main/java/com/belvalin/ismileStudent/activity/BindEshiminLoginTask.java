/*
 * Runs the eshimin bind-login request while a progress dialog is shown. The fields hold the inputs
 * that BindEshiminLoginResponseHandler later reads through this task.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class BindEshiminLoginTask extends AsyncTask<Object, Object, Object> {

    Dialog progressDialog;

    /**
     * The activity supplies apiClient, uiHandler, gson and the session that the response handler
     * writes to.
     */
    final BindLoginAccountActivity activity;
    /**
     * On success, the response handler stores this value in the session as the account.
     */
    final String loginName;
    final String password;
    final String eshiminId;
    final String idName;
    final String idCard;

    BindEshiminLoginTask(BindLoginAccountActivity activity, String loginName,
                         String password, String eshiminId, String idName, String idCard) {
        this.activity = activity;
        this.loginName = loginName;
        this.password = password;
        this.eshiminId = eshiminId;
        this.idName = idName;
        this.idCard = idCard;
        // Built in the constructor rather than in onPreExecute, using the activity's context.
        progressDialog = DialogFactory.createProgressDialog(
                this.activity.context, "正在绑定...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the main thread before doInBackground, so the dialog is up before
        // the request starts.
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Runs when doInBackground returns, not when the bind response has been handled.
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The result is always null. The outcome reaches the UI only through
        // BindEshiminLoginResponseHandler.
        activity.apiClient.bindLogin(loginName, password,  eshiminId,
                        idName, idCard, new BindEshiminLoginResponseHandler(this));
        return null;
    }
}
