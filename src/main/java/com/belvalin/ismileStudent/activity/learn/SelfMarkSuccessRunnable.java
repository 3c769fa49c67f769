/*
 * Runnable posted on a "200" self-mark reply; it reaches LearnLinkQuestionActivity through
 * callback.task and changes it on the handler's thread.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

class SelfMarkSuccessRunnable implements Runnable {

	final SelfMarkSubmitCallback callback;

	SelfMarkSuccessRunnable(SelfMarkSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Marks the activity submitted, stops learn time and sets option 5, then redraws the stars
		// for the chosen mark.
		Toast.makeText(callback.task.activity.context, "提交成功",
				Toast.LENGTH_SHORT).show();
		callback.task.activity.submitted = true;// 提交标识
		callback.task.activity.stopLearnTime();
		// Sets the study-record-changed flag on the AppConfig singleton, so state outside this
		// activity is changed too.
		AppConfig.getInstance().setStudyRecordChanged(true);
		callback.task.activity.updateMarkStars(callback.task.markIndex);
	}

}
