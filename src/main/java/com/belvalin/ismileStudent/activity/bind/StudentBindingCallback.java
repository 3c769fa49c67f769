package com.belvalin.ismileStudent.activity.bind;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.BindingStudentItemResult;

/**
 * Only code "200" with a non-null parsed result updates the grid, posted through uiHandler. Other
 * codes, errors and failures leave it as it was.
 */
class StudentBindingCallback implements RequestCallback {
	final BindingActivity.LoadBindingDataTask task;

	StudentBindingCallback(BindingActivity.LoadBindingDataTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String response) {
		PacketJson packet = new PacketJson(response);
		if (StringUtils.isEqual(
				packet.getCode(), "200")) {
			BindingStudentItemResult result = this.task.activity.gson
					.fromJson(packet.getResult(),
							BindingStudentItemResult.class);
			if (result != null)
				this.task.activity.uiHandler.post(new StudentBindingUpdater(this,
								result));
		}
	}

	@Override
	public void onError(RequestError error) {
	}

	@Override
	public void onFailure(String message) {
	}
}
