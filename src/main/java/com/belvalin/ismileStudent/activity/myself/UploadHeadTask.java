/*
 * Runs the head-image upload for ShowHeadActivity as a background task that writes its results
 * into the activity's shared fields. onPreExecute clears activity.imagePath and opens
 * activity.dialog. doInBackground fills token, then either imagePath or message, through two
 * client calls made one after the other. onPostExecute reads imagePath to choose between handing
 * over to the activity and reporting failure, so the task must run against the same activity
 * instance whose dialog it opened.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.UploadFileResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Uploads the head image: an upload token, then the file under a new key. The client answers
 * before each call returns, so the callbacks' fields are read right after. The uploaded file's
 * address goes to activity.imagePath and onPostExecute saves it with submitHeadPath; the dialog
 * stays open until that is done.
 */
class UploadHeadTask extends AsyncTask<Object, Object, Object> {
	final ShowHeadActivity activity;
	/**
	 * Set only by a "200" token reply; while it stays empty, doInBackground stops before the
	 * upload.
	 */
	String token;
	/**
	 * Holds the error text of whichever call failed; it ends up in the failure toast.
	 */
	String message;

	UploadHeadTask(ShowHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Cleared first so a path left from an earlier upload cannot be read as this upload's
		// result in onPostExecute.
		activity.imagePath = null;
		activity.dialog = DialogFactory.createProgressDialog(activity.context, "正在上传头像...");
		activity.dialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.apiClient.getUploadToken(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				PacketJson json = new PacketJson(result);
				if (StringUtils.isEqual(json.getCode(), "200")) {
					token = json.getResult();
				} else {
					message = json.getMessage();
				}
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
		// Without a token the upload is skipped and imagePath stays null, so the toast shows the
		// token reply's message.
		if (StringUtils.isEmpty(token)) {
			return null;
		}
		// The millisecond prefix keeps keys distinct across uploads of the same file name, for
		// example 1234_head.jpg against a later 5678_head.jpg.
		String key = System.currentTimeMillis() + "_" + activity.headFile.getName();
		activity.apiClient.uploadFile(activity.headFile, key, token, new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				UploadFileResult uploaded = activity.gson.fromJson(result, UploadFileResult.class);
				// The address is built from the key the server reports back, as serverUrl +
				// "files/" + key, rather than from the key sent.
				activity.imagePath = activity.apiClient.getServerUrl() + "files/" + uploaded.getKey();
			}

			@Override
			public void onError(RequestError error) {
				message = error.getErrorMessage();
			}

			@Override
			public void onFailure(String text) {
				message = text;
			}
		}, null);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A non-empty path can only come from the upload's onSuccess, because onPreExecute cleared
		// it.
		if (StringUtils.isNotEmpty(activity.imagePath)) {
			activity.submitHeadPath(activity.imagePath);
		} else {
			activity.dialog.dismiss();
			Toast.makeText(activity.context, "上传失败：" + message, Toast.LENGTH_SHORT).show();
		}
	}
}
