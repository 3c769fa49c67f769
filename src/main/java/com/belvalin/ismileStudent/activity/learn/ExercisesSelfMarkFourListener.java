/*
 * Click handler that calls LearnLinkExercisesActivity.submitSelfMark with 4. Unlike the star
 * listeners, it checks no LearnStateManager state first, so every tap submits again.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesSelfMarkFourListener implements View.OnClickListener {


    final LearnLinkExercisesActivity activity;

    ExercisesSelfMarkFourListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits self mark 4, the last of the four self-mark listeners.
     */
    public void onClick(View v) {
        this.activity.submitSelfMark(4);
    }
}
