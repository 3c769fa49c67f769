package com.belvalin.ismileStudent.activity.course;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;
import com.belvalin.ismileStudent.R;

class StudyShowCallback implements RequestCallback {

	final LoadStudyShowTask task;

	StudyShowCallback(LoadStudyShowTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		PacketJson packetJson = new PacketJson(response);
		// Only code "200" is parsed; other codes toast the server's message, and errors and HTTP failures
		// the network error, each closing the dialog.
		if (StringUtils.isEqual(packetJson.getCode(), "200")) {
			String jsonString = packetJson.getResult();
			StudyShowMainResult result = this.task.adapter.activity.gson
					.fromJson(jsonString, StudyShowMainResult.class);
			// Posted to uiHandler so the dialog and the study result are handled on the thread
			// that created it, not on the callback's thread.
			this.task.adapter.activity.uiHandler
					.post(new DismissDialogAndShowStudyResult(this, result));
		} else {
			this.task.adapter.activity.uiHandler
					.post(new DismissDialogAndShowError(this, packetJson.getMessage()));
		}
	}

	@Override
	public void onError(RequestError error) {
		this.task.adapter.activity.uiHandler.post(new DismissDialogAndShowError(this,
				this.task.adapter.activity.getString(R.string.net_error)));
	}

	@Override
	public void onFailure(String message) {
		this.task.adapter.activity.uiHandler.post(new DismissDialogAndShowError(this,
				this.task.adapter.activity.getString(R.string.net_error)));
	}
}
