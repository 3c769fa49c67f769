/*
 * An AsyncTask that turns a resource URL into a local file on a worker thread, then plays it on
 * the UI thread through playMusic. The URL's path serves both as the download key and to find the
 * local copy, so two URLs with the same path share one file.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belvalin.foundation_util.net.download.FileDownloader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches a requirement's audio into the download folder (once; later plays use the copy) and
 * plays it from there.
 */
class ResourceDownloadTask extends AsyncTask<Object, Object, File> {
	final HomeworkSubmitActivity activity;
	final String url;

	ResourceDownloadTask(HomeworkSubmitActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected File doInBackground(Object... params) {
		try {
			String path = new URL(url).getPath();
			File file = activity.fileDownloader.getLocalFile(path);
			if (!file.exists()) {
				activity.fileDownloader.download(url, path, new FileDownloader.DownloadListener() {
				});
			}
			// The file is checked again after download returns, so only a copy that exists by then
			// is played.
			return file.exists() ? file : null;
		} catch (MalformedURLException e) {
			// A URL that cannot be parsed also gives null and leads to the same toast.
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			activity.playMusic(file.getPath());
		} else {
			// Clearing the tracker lets the next tap on that row start again.
			activity.currentItemView = null;
			Toast.makeText(activity.context, "资源不能播放！", Toast.LENGTH_SHORT).show();
		}
	}
}
