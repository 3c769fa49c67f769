/*
 * Handles the reply to one image upload for WriteCircleActivity. On success it parses the upload
 * result, builds a resource whose image path joins a media host with the returned key, and appends
 * it to imageList. Every outcome clears the uploading flag, and errors and failures also call
 * onRequestFailed.
 */
package com.belvalin.ismileStudent.activity.circle;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.model.result.UploadFileResult;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

class ImageUploadCallback implements RequestCallback {

	final WriteCircleActivity activity;

	ImageUploadCallback(WriteCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// An empty reply adds no image but still ends the upload.
		if (StringUtils.isNotEmpty(result)) {
			UploadFileResult res = activity.gson.fromJson(result,
					UploadFileResult.class);
			ResourceRequest entity = new ResourceRequest();
			// File.separator is "/" on Android, so the path has the form host/key.
			entity.setImagePath("http://media.example"
					+ File.separator + res.getKey());
			activity.imageList.add(entity);
		}
		activity.uploading = false;
	}

	@Override
	public void onError(RequestError error) {
		activity.uploading = false;
		activity.onRequestFailed();
	}

	@Override
	public void onFailure(String message) {
		activity.uploading = false;
		activity.onRequestFailed();
	}

}
