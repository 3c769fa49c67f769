package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * 打开学习
 * 
 */
class OfficePreviewListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;
	final String fileName;

	OfficePreviewListener(LearnLinkOfficeActivity activity, String fileName) {
		this.activity = activity;
		this.fileName = fileName;
	}

	/**
	 * Opens the node's resource path in the PDF reader, whatever the file extension.
	 */
	@Override
	public void onClick(View v) {
		// 跳转intent到pdf阅览
		activity.openPdfReader(activity.studyNode.getResourcePath(), fileName);
	}

}
