/*
 * Handles the server reply to submitting a new circle post. A reply with code "200" posts
 * ReleaseSuccessRunnable to close the screen. A reply that cannot be parsed, an error or a failure
 * calls onRequestFailed. Other codes leave the screen open with no further action.
 */
package com.belvalin.ismileStudent.activity.circle;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

class SubmitCircleCallback implements RequestCallback {

	final WriteCircleActivity activity;

	SubmitCircleCallback(WriteCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// Dismissed first, so the dialog closes on any reply; one that fails to parse is reported
		// as a failed request.
		activity.progressDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			if (StringUtils.isEqual(code, "200")) {
				// Posted through runOnUiThread so the toast and finish run on the main thread,
				// whichever thread delivers this reply.
				activity.runOnUiThread(new ReleaseSuccessRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.onRequestFailed();
		}
	}

	@Override
	public void onError(RequestError error) {
		activity.onRequestFailed();
	}

	@Override
	public void onFailure(String message) {
		activity.onRequestFailed();
	}

}
