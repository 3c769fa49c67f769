/*
 * Listener for the download button of the upgrade confirm dialog: it takes the upgrade item's URL
 * from the confirm runnable and passes it to the fragment's startDownload.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpgradeConfirmRunnable confirmRunnable;

	DownloadClickListener(UpgradeConfirmRunnable confirmRunnable) {
		this.confirmRunnable = confirmRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 下载新的版本
		confirmRunnable.callback.task.fragment.startDownload(confirmRunnable.upgradeItem.getUrl());
	}
}
