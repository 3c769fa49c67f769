/*
 * Handles the office screen's download button by handing the current node's resource path and a
 * fixed file name to the activity's downloadFile.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 下载学习文件
 * 
 */
class OfficeDownloadListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;
	/**
	 * Fixed when the listener is built and passed unchanged to every download.
	 */
	final String fileName;

	OfficeDownloadListener(LearnLinkOfficeActivity activity, String fileName) {
		this.activity = activity;
		this.fileName = fileName;
	}

	/**
	 * Downloads the node's resource into the file cache under its URL path.
	 */
	@Override
	public void onClick(View v) {
		activity.downloadFile(activity.studyNode.getResourcePath(), fileName);
	}

}
