/*
 * Checks for a newer app build when executed from SmileHomeActivity. doInBackground fetches the
 * upgrade XML, and onPostExecute parses it with the activity and compares version numbers. If the
 * server's version is newer, a confirm dialog lets the user start the APK download.
 */
package com.belvalin.ismileStudent.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.UpgradeItem;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * 检查更新: 服务器上的版本比当前版本新时,提示下载.
 */
class UpgradeCheckTask extends AsyncTask<Object, Object, String> {
    final SmileHomeActivity activity;

    UpgradeCheckTask(SmileHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object... params) {
        // One-element array so the anonymous callback can store the reply from inside a final
        // local. The array is read as soon as checkUpgrade returns, so it holds a value only if
        // onSuccess has run by then.
        final String[] upgradeXml = new String[1];
        activity.apiClient.checkUpgrade(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                upgradeXml[0] = result;
            }
        });
        return upgradeXml[0];
    }

    @Override
    protected void onPostExecute(String upgradeXml) {
        // Null or empty XML, or an activity that is already finishing, ends here without a dialog.
        if (StringUtils.isEmpty(upgradeXml) || activity.isFinishing()) {
            return;
        }
        final UpgradeItem upgradeItem = activity.parseUpgradeItem(upgradeXml);
        // Both versions are parsed as integers: server 12 against installed 11 shows the dialog,
        // while 11 against 11 shows nothing.
        int newVersion = Integer.parseInt(upgradeItem.getVersion());
        int currentVersion = Integer.parseInt(ScreenUtils.getVersionCode(activity.context));
        if (newVersion > currentVersion) {
            DialogFactory.createConfirmDialog(activity.context, "检测到最新版本", "是否立即下载",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download runs on its own thread rather than on the dialog's
                            // click thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    activity.downloadApk(upgradeItem.getUrl());
                                }
                            }.start();
                        }
                    }, "下载", null, "取消").show();
        }
    }
}
