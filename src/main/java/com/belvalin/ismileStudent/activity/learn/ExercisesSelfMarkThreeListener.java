/*
 * Click handler passing 3 to LearnLinkExercisesActivity.submitSelfMark. Unlike the star listeners,
 * it applies no LearnStateManager gate, so each tap submits.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesSelfMarkThreeListener implements View.OnClickListener {


    final LearnLinkExercisesActivity activity;

    ExercisesSelfMarkThreeListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits self mark 3. The same call is used as for options 1, 2 and 4.
     */
    public void onClick(View v) {
        activity.submitSelfMark(3);
    }
}
