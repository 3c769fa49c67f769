/*
 * Each onProgress call posts one Runnable carrying its percent to uiHandler, where
 * updateDownloadProgress runs; reports are applied in the order they were posted.
 */
package com.belvalin.ismileStudent.activity.myself;

import com.belvalin.foundation_util.net.download.FileDownloader;

/**
 * Download progress of the new version, shown in the notification through the fragment's handler.
 */
class DownloadCallback implements FileDownloader.DownloadListener {
	final HomeMineFragment fragment;

	DownloadCallback(HomeMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgress(final int percent) {
		fragment.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				fragment.updateDownloadProgress(percent);
			}
		});
	}
}
