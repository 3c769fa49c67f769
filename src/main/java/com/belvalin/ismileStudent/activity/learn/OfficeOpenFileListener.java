package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.utils.IntentUtils;
import com.belvalin.foundation_util.utils.StringUtils;

import java.io.File;

/**
 * 打开文件
 * 
 * 
 */
class OfficeOpenFileListener implements View.OnClickListener {

	final LearnLinkOfficeActivity activity;
	final File file;
	final String fileName;

	OfficeOpenFileListener(LearnLinkOfficeActivity activity, String fileName,
			File file) {
		this.activity = activity;
		this.fileName = fileName;
		this.file = file;
	}

	/**
	 * Picks the MIME type from the lowercased extension. Only .doc/.docx, .ppt/.pptx and .xls/.xlsx
	 * get their own type, and fileName must not be null.
	 */
	@Override
	public void onClick(View v) {
		// 调整intent到文件打开
		if (StringUtils.endsWith(fileName.toLowerCase(),
				".docx")
				|| StringUtils.endsWith(fileName.toLowerCase(),
						".doc")) {
			Intent it = IntentUtils.getFileIntent(
					activity.context, file,
					"application/msword");
			activity.startActivity(it);
		} else if (StringUtils.endsWith(fileName
				.toLowerCase(), ".ppt")
				|| StringUtils.endsWith(fileName.toLowerCase(),
						".pptx")) {
			Intent it = IntentUtils.getFileIntent(
					activity.context, file,
					"application/vnd.ms-powerpoint");
			activity.startActivity(it);
		} else if (StringUtils.endsWith(fileName
				.toLowerCase(), ".xlsx")
				|| StringUtils.endsWith(fileName.toLowerCase(),
						".xls")) {
			Intent it = IntentUtils.getFileIntent(
					activity.context, file,
					"application/vnd.ms-excel");
			activity.startActivity(it);
		} else {
			// Every other extension falls through to the PDF type.
			Intent it = IntentUtils.getFileIntent(
					activity.context, file,
					"application/pdf");
			activity.startActivity(it);
		}
	}

}
