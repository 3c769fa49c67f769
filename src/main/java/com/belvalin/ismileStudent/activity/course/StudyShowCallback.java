package com.belvalin.ismileStudent.activity.course;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;

class StudyShowCallback implements RequestCallback {

	final LoadKnowlDataTask task;

	StudyShowCallback(LoadKnowlDataTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(String response) {
		PacketJson packetJson = new PacketJson(response);
		// Only code "200" is parsed; other codes, errors and cancels post nothing to the activity.
		if (StringUtils.isEqual(packetJson.getCode(), "200")) {
			String jsonString = packetJson.getResult();
			StudyShowMainResult result = this.task.outer.activity.gson
					.fromJson(jsonString, StudyShowMainResult.class);
			// Posted to handler11 so the dialog and the study result are handled on the thread
			// that created it, not on the callback's thread.
			this.task.outer.activity.handler11
					.post(new DismissDialogAndShowStudyResult(this, result));
		}
	}

	@Override
	public void onError(RequestError error) {

	}

	@Override
	public void onCancel(String message) {

	}
}
