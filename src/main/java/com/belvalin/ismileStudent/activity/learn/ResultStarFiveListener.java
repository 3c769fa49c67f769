/*
 * Click handler on the result screen that asks LearnResultActivity to upload five stars, gated on
 * the self-rating held by the LearnStateManager singleton, the same gate the other four star
 * listeners check.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ResultStarFiveListener implements View.OnClickListener {


    final LearnResultActivity activity;

    ResultStarFiveListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Uploads five stars only while no self-rating is stored. After a successful submit, repeated
     * clicks send nothing.
     */
    public void onClick(View v) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.uploadStars(5);
        }
    }
}
