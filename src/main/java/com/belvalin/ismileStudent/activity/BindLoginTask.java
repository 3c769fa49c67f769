package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.utils.StringUtils;

class BindLoginTask extends AsyncTask<Object, Object, Object> {
	BindLoginAccountActivity activity;
	Dialog progressDialog;
	final String username;
	final String password;
	final String extra1;
	final String extra2;
	final String extra3;

	BindLoginTask(BindLoginAccountActivity a, final String username,
			final String password, final String extra1, final String extra2,
			final String extra3) {
		this.activity = a;
		this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在绑定...");
		this.username = username;
		this.password = password;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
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
		activity.apiClient.bindAccount(username, password, StringUtils.isNotEmpty(extra1) ? extra1 : "", StringUtils.isNotEmpty(extra2) ? extra2 : "", StringUtils.isNotEmpty(extra3) ? extra3 : "", new BindLoginResponseHandler(this));
		return null;
	}
}
