/*
 * Runs one user-info update off the main thread and reports the result when it returns; code and
 * message carry the outcome from the request callback to onPostExecute. The dialog is built in the
 * constructor and shown in onPreExecute, so the task must be constructed on the main thread with a
 * live activity. If the request ends through onError or onFailure, code is never set.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.config.AppConfig;

/**
 * Saves one field of the user's info through updateUserInfo (gender or true name; the other slots
 * are sent empty). The client answers before doInBackground returns, so onPostExecute shows the
 * outcome: "200" marks the mine tab for a reload and closes the screen, anything else toasts the
 * message.
 */
class UserInfoSaveTask extends AsyncTask<Object, Object, Object> {
	final BaseActivity activity;
	final String userId;
	final String gender;
	final String trueName;
	Dialog progressDialog;
	/**
	 * Stays null unless the server answered; only "200" counts as saved.
	 */
	String code;
	String message;

	UserInfoSaveTask(BaseActivity activity, String userId, String gender, String trueName) {
		this.progressDialog = DialogFactory.createProgressDialog(activity, "正在修改...");
		this.activity = activity;
		this.userId = userId;
		this.gender = gender;
		this.trueName = trueName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The two empty strings fill the slots this task never changes.
		activity.apiClient.updateUserInfo(userId, "", gender, trueName, "", new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				PacketJson json = new PacketJson(result);
				code = json.getCode();
				message = json.getMessage();
			}

			@Override
			public void onError(RequestError error) {
				message = error.getErrorMessage();
			}

			@Override
			public void onFailure(String text) {
				message = text;
			}
		});
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (StringUtils.isEqual(code, "200")) {
			Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT).show();
			// Set before finish so the flag is already in place when the previous screen comes
			// back.
			AppConfig.getInstance().setNeedRefresh(true);
			activity.finish();
		} else {
			// Shows the server's message on a non-200 reply, or the text from onError or
			// onFailure.
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
