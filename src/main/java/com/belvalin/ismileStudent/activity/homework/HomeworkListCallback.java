/*
 * Handles the reply to one homework list request for HomeworkMineFragment. It parses the page with
 * the fragment's gson and hands it to the fragment's uiHandler inside a HomeworkListUpdater.
 * Unlike the info callback, the page travels inside the runnable and is never stored on a shared
 * field.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.model.result.GetHomeworkResult;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class HomeworkListCallback implements RequestCallback {
	final HomeworkMineFragment.LoadHomeworkTask task;

	HomeworkListCallback(HomeworkMineFragment.LoadHomeworkTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String json) {
		PacketJson result = new PacketJson(json);
		// A reply with any code other than "200" is dropped with no update.
		if (StringUtils.isEqual(result.getCode(), "200")) {
			GetHomeworkResult homeworkResult = task.fragment.gson.fromJson(
					result.getResult(), GetHomeworkResult.class);
			// The list is shown through the fragment's uiHandler with the parsed page.
			task.fragment.uiHandler.post(new HomeworkListUpdater(this,
					homeworkResult));
		}
	}

	/**
	 * Failures and errors are also dropped, so the list keeps what it already shows.
	 */
	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onError(RequestError error) {
	}
}
