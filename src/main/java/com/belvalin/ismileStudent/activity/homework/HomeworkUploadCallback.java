/*
 * Records one uploaded file on HomeworkSubmitActivity. It parses the reply into UploadFileResult,
 * builds a ResourceLocalItem from the server key, the type, the local file size and a URL, and
 * appends it to localItems. Every result clears the uploading flag.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.ResourceLocalItem;
import com.belvalin.foundation_util.model.result.UploadFileResult;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

class HomeworkUploadCallback implements RequestCallback {
	final HomeworkSubmitActivity activity;
	final String type;
	final File file;

	HomeworkUploadCallback(HomeworkSubmitActivity activity, String type,
			File file) {
		this.activity = activity;
		this.type = type;
		this.file = file;
	}

	@Override
	public void onSuccess(String json) {
		// An empty reply adds no item but still clears uploading below.
		if (StringUtils.isNotEmpty(json)) {
			UploadFileResult uploadFileResult = activity.gson.fromJson(json, UploadFileResult.class);// 上传成功的返回
			ResourceLocalItem resourceLocalItem = new ResourceLocalItem();// 本地记录上传文件

			// The persistent id is copied only when present, so an item without one keeps the
			// default value of the ResourceLocalItem.
			if (StringUtils.isNotEmpty(uploadFileResult.getPersistentId())) {
				resourceLocalItem.setPersistentid(uploadFileResult
						.getPersistentId());// 文件持久化ID
			}
			resourceLocalItem.setFileName(uploadFileResult.getKey());// 文件服务器名称
			resourceLocalItem.setType(type);
			// The size comes from the local File in bytes, stored as text, so a file of 2048 bytes
			// is stored as "2048".
			resourceLocalItem.setTotalSize(String.valueOf(file.length()));// 文件大小
			
			// Type "5" gets the first base URL and every other type gets the second; in both cases
			// the server key is joined after a separator.
			if (StringUtils.isEqual(type, "5")) {
				resourceLocalItem.setFilePath("http://video-files.example"
						+ File.separator + uploadFileResult.getKey());// 文件url
			} else {
				resourceLocalItem.setFilePath("http://files.example"
						+ File.separator + uploadFileResult.getKey());// 文件url
			}

			activity.localItems.add(resourceLocalItem);
		}

		// This is set for any reply, so the upload loop can move on even when no item was added.
		activity.uploading = false;
	}

	@Override
	public void onFailure(String message) {
		activity.uploading = false;
	}

	@Override
	public void onError(RequestError error) {
		activity.uploading = false;
	}
}
