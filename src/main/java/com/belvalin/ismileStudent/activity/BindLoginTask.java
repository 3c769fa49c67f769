/*
 * Runs the bind-account call for BindLoginAccountActivity as an AsyncTask behind a progress
 * dialog. The dialog is built in the constructor, shown in onPreExecute, and dismissed in
 * onPostExecute once doInBackground has returned from apiClient.bindAccount, whose reply goes to a
 * BindLoginResponseHandler holding this task.
 */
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
	final String qqOpenId;
	final String wbIdStr;
	final String weixinOpenId;

	BindLoginTask(BindLoginAccountActivity activity, final String username,
			final String password, final String qqOpenId, final String wbIdStr,
			final String weixinOpenId) {
		this.activity = activity;
		// Built from the activity's context at construction time, so each task owns its own
		// dialog.
		this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在绑定...");
		this.username = username;
		this.password = password;
		this.qqOpenId = qqOpenId;
		this.wbIdStr = wbIdStr;
		this.weixinOpenId = weixinOpenId;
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
		// Null or empty ids are sent as empty strings; for example, a login carrying only qqOpenId
		// sends empty wbIdStr and weixinOpenId. The task always returns null.
		activity.apiClient.bindAccount(username, password, StringUtils.isNotEmpty(qqOpenId) ? qqOpenId : "", StringUtils.isNotEmpty(wbIdStr) ? wbIdStr : "", StringUtils.isNotEmpty(weixinOpenId) ? weixinOpenId : "", new BindLoginResponseHandler(this));
		return null;
	}
}
