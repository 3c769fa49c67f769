/*
 * Updates the office-file page's views as a download reports back. Progress moves the bar and the
 * percent text. Failure hides the progress row and shows the submit button again. Success shows
 * the file size and reuses the same button as an online-preview button that opens the downloaded
 * file.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.ismileStudent.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class OfficeDownloadCallback implements FileDownloader.DownloadListener {

	final LearnLinkOfficeActivity activity;

	OfficeDownloadCallback(LearnLinkOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity.context, "解析失败，请重新解析",
				Toast.LENGTH_SHORT).show();
		activity.filePercentLinear
				.setVisibility(View.GONE);
		activity.fileSubmitText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProgress(int percent) {
		activity.logger.log("percent: "
				+ percent);
		activity.fileDownloadProgress
				.setProgress(percent);
		activity.fileDownloadPercent
				.setText("已解析" + percent + "%");
	}

	@Override
	public void onSuccess(File result) {
		try (FileInputStream in = new FileInputStream(result)) {
			// The size is the byte count that the newly opened stream reports as available.
			int fileCount = in.available();
			// 设置文件大小
			activity.fileCountText
					.setVisibility(View.VISIBLE);
			// Integer division drops the remainder, so 5000 bytes shows as 4KB and anything under
			// 1024 bytes shows as 0KB.
			activity.fileCountText
					.setText(fileCount / 1024
							+ "KB");
			activity.filePercentLinear
					.setVisibility(View.GONE);
			activity.filePromptText
					.setText("点击预览按钮开始学习");

			activity.fileSubmitText
					.setText("在线预览");
			activity.fileSubmitText
					.setVisibility(View.VISIBLE);
			activity.fileSubmitText
					.setBackgroundResource(R.drawable.subject_next_question);
			// Replaces the button's listener so that it now opens the downloaded file by its type.
			activity.fileSubmitText
					.setOnClickListener(new OfficeOpenFileListener(
							activity, result.getName(), result));
		} catch (FileNotFoundException e) {
			// If opening or reading the file fails, none of the success views change and the
			// progress row stays visible.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Start, cancel, finish and length events are ignored; only progress, failure and success
	 * change the screen.
	 */
	@Override
	public void onStart() {

	}

	@Override
	public void onCancel(String url) {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onLength(String url, int length) {

	}

}
