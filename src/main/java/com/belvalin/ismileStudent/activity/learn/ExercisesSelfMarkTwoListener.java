/*
 * Click handler that passes 2 to LearnLinkExercisesActivity.submitSelfMark on every tap, without
 * the LearnStateManager gate that the star listeners use.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesSelfMarkTwoListener implements View.OnClickListener {


    final LearnLinkExercisesActivity activity;

    ExercisesSelfMarkTwoListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits self mark 2. Apart from that value, it matches the other self-mark listeners.
     */
    public void onClick(View v) {
        activity.submitSelfMark(2);
    }
}
