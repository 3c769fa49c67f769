/*
 * Receives the outcome of downloading a homework document and opens the file in an outside viewer
 * chosen by the file's extension. Success and failure both dismiss the activity's download view.
 * Success then starts a viewing intent, while failure and cancel only show a toast. Progress
 * updates the percentage text on that view, and the start, waiting and finish events do nothing.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.widget.Toast;

import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.foundation_util.utils.IntentUtils;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

class DocumentParseCallback implements FileDownloader.DownloadListener {

    final HomeworkSubmitActivity activity;
    /**
     * This name, not the downloaded file's own name, decides which MIME type the viewer is asked
     * for.
     */
    final String fileName;

    DocumentParseCallback(HomeworkSubmitActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(File file) {
        activity.downloadView.dismiss();
        // The name is lower-cased first, so ".DOCX" also matches. .doc and .docx share the Word
        // type, .ppt and .pptx the PowerPoint type, .xls and .xlsx the Excel type. Every other
        // extension is opened as PDF.
        if (StringUtils.endsWith(fileName.toLowerCase(), ".docx") || StringUtils.endsWith(fileName.toLowerCase(), ".doc")) {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, file, "application/msword"));
        } else if (StringUtils.endsWith(fileName.toLowerCase(), ".ppt") || StringUtils.endsWith(fileName.toLowerCase(), ".pptx")) {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, file, "application/vnd.ms-powerpoint"));
        } else if (StringUtils.endsWith(fileName.toLowerCase(), ".xlsx") || StringUtils.endsWith(fileName.toLowerCase(), ".xls")) {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, file, "application/vnd.ms-excel"));
        } else {
            activity.startActivity(IntentUtils.getFileIntent(activity.context, file, "application/pdf"));
        }
    }

    @Override
    public void onFailure(String url) {
        // The view is dismissed before the toast, so the user can tap the action again to retry.
        activity.downloadView.dismiss();
        Toast.makeText(activity.context, "解析失败，请重新解析！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String url) {
        // Cancel leaves the download view alone; the dismiss-and-cancel click handler hides it
        // before it cancels the task.
        Toast.makeText(activity.context, "已取消解析", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWaiting(String url, int position) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(int percent) {
        // The percent is shown as given with no range check. For example, 42 is shown as "42%".
        activity.downloadView.getPercentText().setText(percent + "%");
    }
}
