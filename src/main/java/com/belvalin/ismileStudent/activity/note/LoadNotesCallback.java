/*
 * Stores the raw note list reply in the activity's response field, which LoadNotesTask returns
 * from doInBackground. An error or failure stores an empty string, which onPostExecute treats as a
 * network problem.
 */
package com.belvalin.ismileStudent.activity.note;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

class LoadNotesCallback implements RequestCallback {
	final NoteRecordActivity.LoadNotesTask task;

	LoadNotesCallback(NoteRecordActivity.LoadNotesTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		task.activity.response = result;
	}

	@Override
	public void onError(RequestError error) {
		task.activity.response = "";
	}

	@Override
	public void onFailure(String message) {
		task.activity.response = "";
	}
}
