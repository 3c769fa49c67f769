/*
 * Callback for the token request at the start of WriteCircleActivity.PublishTask. A "200" reply
 * puts the token on the activity, where doInBackground checks it right after getUploadToken
 * returns. An error or failure calls onRequestFailed.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Stores the upload token on the activity that started the publish task.
 */
class UploadTokenCallback implements RequestCallback {

	final WriteCircleActivity.PublishTask task;

	UploadTokenCallback(WriteCircleActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {

		// Only a non-empty reply with code "200" updates uploadToken. Any other successful reply
		// keeps the old value, and errors report failure.
		if (StringUtils.isNotEmpty(result)) {
			PacketJson packetJson = new PacketJson(result);
			String code = packetJson.getCode();
			if (StringUtils.isEqual(code, "200")) {
				// PublishTask sets uploadToken to null before this request. A reply that leaves it
				// unset therefore stops the publish at the token check.
				task.activity.uploadToken = packetJson.getResult();
			}
		}
	}

	@Override
	public void onError(RequestError error) {
		task.activity.onRequestFailed();
	}

	@Override
	public void onFailure(String message) {
		task.activity.onRequestFailed();
	}

}
