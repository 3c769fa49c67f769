package com.belvalin.ismileStudent.activity.homework;

import android.os.AsyncTask;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Uploads the attachments and submits, off the UI thread. The upload token comes first and is
 * the bucket both kinds of file go to.
 */
class SubmitTask extends AsyncTask<Object, Object, Object> implements RequestCallback {
	final HomeworkSubmitActivity activity;

	SubmitTask(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.totalCount = activity.newPhotos.size() + activity.newVideos.size() + activity.newAudios.size();
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.apiClient.getUploadToken(this);
		activity.uploadAll();
		return null;
	}

	/** The upload token's reply. */
	@Override
	public void onSuccess(String json) {
		PacketJson packet = new PacketJson(json);
		if (StringUtils.isEqual(packet.getCode(), "200")) {
			activity.fileBucket = packet.getResult();
			activity.pictureBucket = packet.getResult();
		}
	}
}
