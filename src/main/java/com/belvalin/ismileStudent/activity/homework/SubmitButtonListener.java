/*
 * Checks the submit form and picks one of two paths: text only, or uploading attachments first.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;

class SubmitButtonListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;

	SubmitButtonListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The total of pending photos, audios and videos decides which submit path runs.
		activity.attachmentCount = activity.newPhotos.size() + activity.newAudios.size() + activity.newVideos.size();
		String content = activity.getTrimmedText(activity.resEdit);
		// Nothing was entered and nothing is attached, so only a toast is shown and nothing is
		// sent.
		if (activity.attachmentCount == 0 && StringUtils.isEmpty(content)) {
			Toast.makeText(activity.context, "请填写内容或上传附件!", Toast.LENGTH_SHORT).show();
		} else if (activity.attachmentCount == 0) {
			if (!StringUtils.isNotEmpty(content)) {
				content = " ";
			}
			activity.submitHomework(content);
		} else {
			// Both lists are cleared so that an earlier attempt leaves no ids or upload records
			// behind; for example, 2 photos and 1 video give a count of 3 and come here.
			activity.resourceIds.clear();
			activity.localItems.clear();
			activity.submit();
		}
	}
}
