/*
 * Click handler passing 1 to LearnLinkExercisesActivity.submitSelfMark. There is no state check,
 * so every tap calls it; what the value means is decided in that method.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesSelfMarkOneListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesSelfMarkOneListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits self mark 1. The four self-mark listeners differ only in this number.
     */
    public void onClick(View v) {
        activity.submitSelfMark(1);
    }
}
