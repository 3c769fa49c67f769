/*
 * Runs the UI steps after a flow-star rating is accepted: it shows a short toast, sets the
 * study-record-changed flag in AppConfig, redraws the stars and stores the rating as the
 * self-rating. It reaches the activity and the star count through the callback's task.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.widget.Toast;

import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.ismileStudent.config.AppConfig;

class FlowStarsSuccessRunnable implements Runnable {

	final FlowStarsSubmitCallback callback;

	FlowStarsSuccessRunnable(FlowStarsSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.task.activity.context, "提交成功",
				Toast.LENGTH_SHORT).show();
		AppConfig.getInstance().setStudyRecordChanged(true);
		// Stars update before the shared flow state becomes the star count. A non-zero count then
		// stops the star listeners from saving.
		callback.task.activity.updateFlowStars(callback.task.stars);
		LearnStateManager.getInstance().setSelfRating(callback.task.stars);
	}

}
