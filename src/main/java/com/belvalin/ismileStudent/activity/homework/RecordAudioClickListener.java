/*
 * Click handler for the record button. The check matches the photo and video listeners: each
 * accepts an empty resourceType or its own single value, so only one attachment kind can be in use
 * at a time.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Opens the record popup when no attachment type is set yet or the type is audio ("6").
 */
class RecordAudioClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;

	RecordAudioClickListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.resourceType) || StringUtils.isEqual(activity.resourceType, "6")) {
			activity.showRecordPopup();
		} else {
			Toast.makeText(activity.context, "只能上传一种附件类型！", Toast.LENGTH_SHORT).show();
		}
	}
}
