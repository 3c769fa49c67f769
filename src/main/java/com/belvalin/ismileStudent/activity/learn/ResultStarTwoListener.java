/*
 * Click handler on the result screen that asks LearnResultActivity to upload two stars, checking
 * the self-rating in the LearnStateManager singleton shared by all five star listeners.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ResultStarTwoListener implements View.OnClickListener {


    final LearnResultActivity activity;

    ResultStarTwoListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Uploads two stars, but only while the stored self-rating is 0. Once a rating is saved,
     * clicks are ignored.
     */
    public void onClick(View v) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.uploadStars(2);
        }
    }
}
