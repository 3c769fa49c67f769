/*
 * Runs updateUserInfo with only the userId and the head path filled, collects the reply into code
 * and message from whichever callback method fires, and reads them on the UI thread in
 * onPostExecute.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Saves the uploaded head image's address as the user's picture (updateUserInfo's userPic slot).
 * "200" closes the screen with RESULT_OK, which reaches the mine tab (ChooseImgActivity forwards
 * its result here) and reloads it; anything else toasts the message. Closes the upload dialog.
 */
class SubmitHeadPathTask extends AsyncTask<Object, Object, Object> {
	final ShowHeadActivity activity;
	final String path;
	/**
	 * Reply fields written by the request callback and read in onPostExecute; code stays null
	 * unless onSuccess ran, so errors and failures fall to the toast branch.
	 */
	String code;
	String message;

	SubmitHeadPathTask(ShowHeadActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.apiClient.updateUserInfo(activity.userId, "", "", "", path, new RequestCallback() {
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
		// The null check lets the task run whether or not the activity created an upload dialog.
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		if (StringUtils.isEqual(code, "200")) {
			Toast.makeText(activity.context, "修改成功！", Toast.LENGTH_SHORT).show();
			// RESULT_OK is set before finish so the calling screen receives it.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
