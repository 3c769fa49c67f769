/*
 * Reacts to the download of one document: it shows the progress in the activity's popup, then
 * closes the popup and opens the file with a MIME type chosen from its extension. A failure closes
 * the popup and shows a toast. A cancel shows only a toast. Start, finish and state changes are
 * ignored.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.Toast;

import com.belvalin.foundation_util.net.download.FileDownloader.DownloadListener;
import com.belvalin.foundation_util.utils.IntentUtils;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

class DocumentDownloadListener implements DownloadListener {
    final HomeworkDetailActivity activity;
    /**
     * The MIME type is chosen from this name, given when the listener was built, and not from the
     * name of the downloaded File.
     */
    final String fileName;

    DocumentDownloadListener(HomeworkDetailActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(File result) {
        // The popup is closed before the viewer starts, so it is not left showing behind the
        // opened document.
        activity.downloadView.dismiss();
        // Matching ignores case, so "A.DOCX" opens as msword. Only .doc, .docx, .ppt, .pptx, .xls and
        // .xlsx are recognised; others open as PDF.
        if (StringUtils.endsWith(fileName.toLowerCase(), ".docx") || StringUtils.endsWith(fileName.toLowerCase(), ".doc")) {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, result, "application/msword"));
        } else if (StringUtils.endsWith(fileName.toLowerCase(), ".ppt") || StringUtils.endsWith(fileName.toLowerCase(), ".pptx")) {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, result, "application/vnd.ms-powerpoint"));
        } else if (StringUtils.endsWith(fileName.toLowerCase(), ".xlsx") || StringUtils.endsWith(fileName.toLowerCase(), ".xls")) {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, result, "application/vnd.ms-excel"));
        } else {
            // For example, "notes.txt" ends in none of the six suffixes and reaches this branch.
            activity.startActivity(IntentUtils.getFileIntent(activity.context, result, "application/pdf"));
        }
    }

    @Override
    public void onStateChanged(String filePath, int result) {
    }

    @Override
    public void onProgress(int progress) {
        // The raw integer is shown with a percent sign, so 42 becomes "42%".
        activity.downloadView.getPercentText().setText(progress + "%");
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel(String filePath) {
        // Cancel only toasts. DetailDismissDialogClickListener has already dismissed the popup.
        Toast.makeText(activity.context, "已取消解析", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String filePath) {
        // Unlike a cancel, a failure has to close the popup here.
        activity.downloadView.dismiss();
        Toast.makeText(activity.context, "解析失败，请重新解析！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {

    }
}
