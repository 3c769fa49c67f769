/*
 * Star handler for LearnLinkQuestionActivity that passes 4 to submitFlowStars. Its gate is the
 * same getSelfRating check that the exercise star listeners use.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class FlowStarFourListener implements View.OnClickListener {

	final LearnLinkQuestionActivity activity;

	FlowStarFourListener(LearnLinkQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Saving is allowed only while the shared flow state is still 0.
		if (LearnStateManager.getInstance().getSelfRating() == 0) {
			activity.submitFlowStars(4);
		}
	}

}
