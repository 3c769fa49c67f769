package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ChooseStudyModeFourListener implements View.OnClickListener {

    final LearnResultActivity activity;

    ChooseStudyModeFourListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Uploads four stars only while getSelfRating() is 0. A stored rating makes this click a
     * no-op.
     */
    public void onClick(View v) {
        if (LearnStateManager.getInstance().getSelfRating()== 0) {
            activity.uploadScore(4);
        }
    }
}
