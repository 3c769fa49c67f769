package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ModeThreeClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    ModeThreeClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves self-mark 3 only when the request queue is idle. Otherwise the tap is dropped.
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.saveSelfMark(3);
        }
    }
}
