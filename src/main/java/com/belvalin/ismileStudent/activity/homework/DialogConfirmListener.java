package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.foundation_util.net.download.DownloadTaskHandle;

class DialogConfirmListener implements View.OnClickListener {
	final HomeworkDetailActivity activity;
	final DownloadTaskHandle dialog;

	DialogConfirmListener(HomeworkDetailActivity activity,
			DownloadTaskHandle dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Confirming closes the progress popup and then cancels the download task.
		activity.downloadView.dismiss();
		dialog.cancel(true);
	}
}
