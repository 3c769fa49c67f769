/*
 * Forwards each download percentage to SmileHomeActivity.updateProgress by posting to its
 * uiHandler, so the update runs on that handler's thread rather than on the thread that reported
 * progress.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.net.download.FileDownloader;

/**
 * 下载新版本时在通知栏显示进度.
 */
class ApkDownloadCallback implements FileDownloader.DownloadListener {
    final SmileHomeActivity activity;

    ApkDownloadCallback(SmileHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final int percentage) {
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.updateProgress(percentage);
            }
        });
    }
}
