/*
 * Click handler for the download dialog. It first hides the activity's download view, then cancels
 * the running download through the task handle it was given.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.foundation_util.net.download.DownloadTaskHandle;

class DismissDialogClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;
    final DownloadTaskHandle handle;

    DismissDialogClickListener(HomeworkSubmitActivity activity, DownloadTaskHandle handle) {
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public void onClick(View v) {
        activity.downloadView.dismiss();
        handle.cancel(true);
    }
}
