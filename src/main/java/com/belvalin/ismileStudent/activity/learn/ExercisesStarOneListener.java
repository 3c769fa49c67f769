/*
 * Star handler for LearnLinkExercisesActivity. Its gate reads the same LearnStateManager value
 * that the flow star listeners read on the question screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.service.state.LearnStateManager;

/**
 * Submits a rating of 1 only while the LearnStateManager state is 0. Taps in any other state are
 * ignored.
 */
class ExercisesStarOneListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesStarOneListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (LearnStateManager.getInstance().getSelfRating() == 0) {
            // The value 1 is the only difference from the other exercise star listeners.
            activity.submitResultStars(1);
        }
    }
}
