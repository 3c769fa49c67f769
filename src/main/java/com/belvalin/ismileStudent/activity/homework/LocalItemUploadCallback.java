/*
 * Only onSuccess is overridden here. A reply with any code other than "200" adds nothing, so
 * resourceIds gains one entry per registration that came back with 200.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * An uploaded file registered with the school server: its resource id joins the submit.
 * Failures add nothing.
 */
class LocalItemUploadCallback implements RequestCallback {
	final HomeworkSubmitActivity activity;

	LocalItemUploadCallback(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		PacketJson packet = new PacketJson(json);
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			activity.resourceIds.add(packet.getResult());
		}
	}
}
