/*
 * Cancel button of HomeworkDetailActivity's download progress popup. It holds the
 * DownloadTaskHandle of the download that popup shows, so each download needs its own listener
 * instance carrying its own handle.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.foundation_util.net.download.DownloadTaskHandle;

class DetailDismissDialogClickListener implements View.OnClickListener {
	final HomeworkDetailActivity activity;
	final DownloadTaskHandle handle;

	DetailDismissDialogClickListener(HomeworkDetailActivity activity,
			DownloadTaskHandle handle) {
		this.activity = activity;
		this.handle = handle;
	}

	@Override
	public void onClick(View v) {
		// 取消 closes the progress popup and then cancels the download task.
		activity.downloadView.dismiss();
		handle.cancel(true);
	}
}
