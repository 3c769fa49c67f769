/*
 * Star handler for LearnLinkQuestionActivity that gives 3 to submitFlowStars. It shares the
 * LearnStateManager singleton check with the other flow and exercise star listeners.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class FlowStarThreeListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    FlowStarThreeListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Submits a rating of 3 only while no rating is stored. Otherwise the tap is dropped.
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.submitFlowStars(3);
        }
    }
}
