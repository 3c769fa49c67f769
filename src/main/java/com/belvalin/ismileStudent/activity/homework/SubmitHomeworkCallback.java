/*
 * Receives the submit reply on whatever thread the request library uses. It stores the outcome in
 * submitted and message, then posts itself to uiHandler, where run closes the upload popup and
 * acts on that outcome.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.Toast;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.config.AppConfig;

/**
 * The homework's submit. Success closes the screen and has both homework lists reload;
 * otherwise the server's message, or the error, is shown and the screen stays.
 */
class SubmitHomeworkCallback implements RequestCallback, Runnable {
	final HomeworkSubmitActivity activity;
	/**
	 * False unless a reply with code "200" arrived; the failure and error paths never set it.
	 */
	boolean submitted;
	String message;

	SubmitHomeworkCallback(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		PacketJson packet = new PacketJson(json);
		submitted = StringUtils.isEqual(packet.getCode(), "200");
		message = packet.getMessage();
		// Both fields are written before the post, so run reads the outcome of this reply.
		activity.uiHandler.post(this);
	}

	@Override
	public void onFailure(String s) {
		message = s;
		activity.uiHandler.post(this);
	}

	@Override
	public void onError(RequestError error) {
		message = error.getErrorMessage();
		activity.uiHandler.post(this);
	}

	@Override
	public void run() {
		// The popup closes on every outcome before the toast, so a failed submit leaves the screen
		// open with no popup.
		activity.popWindow.dismiss();
		if (submitted) {
			AppConfig.getInstance().setRefreshTaskList(true);
			AppConfig.getInstance().setRefreshHistoryList(true);
			Toast.makeText(activity.context, "提交成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// On a non-200 reply this is the server's message text; on failure or error it is the
			// library's text.
			Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
