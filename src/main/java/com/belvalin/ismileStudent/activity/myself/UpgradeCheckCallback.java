/*
 * Chooses which runnable the fragment's uiHandler runs after a version check: a confirm dialog
 * when the server version is higher, a latest-version toast when it is not, and an error or
 * message toast otherwise.
 */
package com.belvalin.ismileStudent.activity.myself;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.UpgradeItem;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;

class UpgradeCheckCallback implements RequestCallback {
	final HomeMineFragment.CheckUpdateTask task;

	UpgradeCheckCallback(HomeMineFragment.CheckUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// An empty response, or one that parseUpgradeItem turns into null, posts nothing at all.
		if (StringUtils.isNotEmpty(result)) {
			UpgradeItem upgradeItem = task.fragment.parseUpgradeItem(result);
			if (upgradeItem != null) {
				// Both versions are compared as integers. For example, server "12" against
				// installed "11" posts the confirm dialog, while "11" against "11" posts the
				// toast. A non-numeric value makes parseInt throw NumberFormatException.
				int newVersion = Integer.parseInt(upgradeItem.getVersion());
				int currentVersion = Integer.parseInt(ScreenUtils.getVersionCode(task.fragment.context));
				// 比较当前版本与最新版本，决定是否下载最新版本。
				if (newVersion > currentVersion) {
					// 需要升级
					task.fragment.uiHandler.post(new UpgradeConfirmRunnable(this, upgradeItem));
				} else {
					task.fragment.uiHandler.post(new LatestVersionToast(this));
				}
			}
		}
	}

	@Override
	public void onError(RequestError error) {
		task.fragment.uiHandler.post(new ShowErrorRunnable(this, error));
	}

	@Override
	public void onFailure(String message) {
		task.fragment.uiHandler.post(new ShowMessageRunnable(this, message));
	}
}
