package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

class ModeOneClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    ModeOneClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves self-mark 1 only when the shared request queue has nothing pending. Taps during a
        // request are ignored.
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.saveSelfMark(1);
        }
    }
}
