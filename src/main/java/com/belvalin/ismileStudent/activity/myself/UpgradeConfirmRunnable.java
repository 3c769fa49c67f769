/*
 * Posted when a newer version is found; builds and shows a confirm dialog whose download button
 * passes upgradeItem's URL to the fragment through DownloadClickListener and whose cancel button
 * only dismisses it.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.model.UpgradeItem;

class UpgradeConfirmRunnable implements Runnable {
	final UpgradeCheckCallback callback;
	final UpgradeItem upgradeItem;

	UpgradeConfirmRunnable(UpgradeCheckCallback callback, UpgradeItem upgradeItem) {
		this.callback = callback;
		this.upgradeItem = upgradeItem;
	}

	@Override
	public void run() {
		Dialog confirmDialog = DialogFactory.createConfirmDialog(callback.task.fragment.context, "检测到最新版本", "是否立即下载", new DownloadClickListener(this), "下载", new DismissClickListener(this), "取消");
		confirmDialog.show();
	}
}
