/*
 * Star handler for LearnLinkExercisesActivity. The state is read fresh from the LearnStateManager
 * singleton on each tap, so nothing is cached in the listener.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

/**
 * Submits a rating of 3 only while the LearnStateManager state is 0. Taps in any other state are
 * ignored.
 */
class ExercisesStarThreeListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesStarThreeListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            // Passing 3 is the only difference from the other four exercise star listeners.
            activity.submitResultStars(3);
        }
    }
}
