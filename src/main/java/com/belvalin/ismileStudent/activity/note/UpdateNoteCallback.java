/*
 * Records the note update's outcome in the owning UpdateNoteTask's success flag, which the task
 * returns and its onPostExecute uses to choose the toast.
 */
package com.belvalin.ismileStudent.activity.note;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.net.error.RequestError;

class UpdateNoteCallback implements RequestCallback {
	final NoteDetailActivity.UpdateNoteTask task;

	UpdateNoteCallback(NoteDetailActivity.UpdateNoteTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		PacketJson packetJson = new PacketJson(result);
		// 200表示更新成功
		if (packetJson.getCode().equals("200")) {
			task.success = true;
		} else if (packetJson.getCode().equals("303")) {
			// A "303" code sets the flag false; any other code, and onError or onFailure, leave it
			// at its initial false.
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
