/*
 * Click handler on the result screen that asks LearnResultActivity to upload four stars, gated
 * like its sibling star listeners on LearnStateManager's shared self-rating.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ResultStarFourListener implements View.OnClickListener {

    final LearnResultActivity activity;

    ResultStarFourListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Uploads four stars only while getSelfRating() is 0. A stored rating makes this click a
     * no-op.
     */
    public void onClick(View v) {
        if (LearnStateManager.getInstance().getSelfRating()== 0) {
            activity.uploadStars(4);
        }
    }
}
