/*
 * Writes the delete response's outcome into the owning DeleteNoteTask's success flag, which the
 * task returns from doInBackground.
 */
package com.belvalin.ismileStudent.activity.note;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;

class DeleteNoteCallback implements RequestCallback {
	final NoteDetailActivity.DeleteNoteTask task;

	DeleteNoteCallback(NoteDetailActivity.DeleteNoteTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		PacketJson json = new PacketJson(result);
		// Code "200" sets the flag true and "303" sets it false. Any other code, and onError or
		// onFailure, leave it at its initial false.
		if (json.getCode().equals("200")) {
			task.success = true;
		} else if (json.getCode().equals("303")) {
			task.success = false;
		}
	}

	@Override
	public void onError(RequestError error) {

	}

	@Override
	public void onFailure(String message) {
	}
}
