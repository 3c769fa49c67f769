/*
 * Star handler for LearnLinkQuestionActivity, one of five that differ only in the number given to
 * submitFlowStars. The gate reads the LearnStateManager singleton on every tap.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class FlowStarOneListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    FlowStarOneListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Submits a rating of 1 only while no rating is stored (0). Taps after a stored rating
        // are ignored.
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.submitFlowStars(1);
        }
    }
}
