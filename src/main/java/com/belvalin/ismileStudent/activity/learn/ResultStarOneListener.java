/*
 * Click handler on the result screen that asks LearnResultActivity to upload one star, using the
 * same LearnStateManager self-rating gate as the two-to-five star listeners.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ResultStarOneListener implements View.OnClickListener {

    final LearnResultActivity activity;

    ResultStarOneListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Uploads one star only while no self-rating is stored (0). After a successful submit, further
     * clicks do nothing.
     */
    public void onClick(View v) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.uploadStars(1);
        }
    }
}
