package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

/**
 * Loads mark-self type 4 only while the LearnStateManager state is 0. Taps in any other state are
 * ignored.
 */
class Type4ClickListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    Type4ClickListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            activity.loadMarkSelf(4);
        }
    }
}
