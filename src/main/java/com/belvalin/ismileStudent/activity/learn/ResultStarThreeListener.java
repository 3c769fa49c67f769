/*
 * Click handler on the result screen that asks LearnResultActivity to upload three stars, sharing
 * the LearnStateManager singleton's self-rating gate with the other star listeners.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ResultStarThreeListener implements View.OnClickListener {

    final LearnResultActivity activity;

    ResultStarThreeListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Uploads three stars only if nothing is rated yet. The rating is set by a successful submit.
     */
    public void onClick(View v) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.uploadStars(3);
        }
    }
}
