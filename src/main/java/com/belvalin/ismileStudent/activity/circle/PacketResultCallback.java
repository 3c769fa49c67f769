package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Stores the packet result on the activity that started the fetch task.
 */
class PacketResultCallback implements RequestCallback {

	final WriteCircleActivity.FetchResultTask holder;

	PacketResultCallback(WriteCircleActivity.FetchResultTask holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String result) {

		// Only a non-empty reply with code "200" updates packetResult. Any other successful reply
		// keeps the old value, and errors report failure.
		if (StringUtils.isNotEmpty(result)) {
			PacketJson packetJson = new PacketJson(result);
			String code = packetJson.getCode();
			if (StringUtils.isEqual(code, "200")) {
				holder.outer.packetResult = packetJson.getResult();
			}
		}
	}

	@Override
	public void onError(RequestError error) {
		holder.outer.onRequestFailed();
	}

	@Override
	public void onFailure(String result) {
		holder.outer.onRequestFailed();
	}

}
