package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ModeTwoClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    ModeTwoClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves self-mark 2 only when no request is pending. Otherwise the tap is dropped.
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.saveSelfMark(2);
        }
    }
}
