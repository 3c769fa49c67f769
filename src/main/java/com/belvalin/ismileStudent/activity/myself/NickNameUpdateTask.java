/*
 * Runs the nickname change as an AsyncTask. The progress dialog is created in the constructor,
 * shown in onPreExecute and dismissed in onPostExecute, and doInBackground hands the request to
 * the activity's API client.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class NickNameUpdateTask extends AsyncTask<Object, Object, Object> {
	final NickNameActivity activity;
	final String nickName;
	Dialog progressDialog;

	NickNameUpdateTask(NickNameActivity activity, String nickName) {
		this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在修改...");
		this.activity = activity;
		this.nickName = nickName;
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
		// The three arguments after the nickname are sent as empty strings. The task itself
		// returns null, and NickNameUpdateCallback handles the outcome.
		activity.apiClient.updateUserInfo(activity.userId, nickName, "", "", "", new NickNameUpdateCallback(this));
		return null;
	}
}
