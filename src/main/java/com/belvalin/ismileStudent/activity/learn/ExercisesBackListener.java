/*
 * Handles the exercise screen's back button. A successful submit calls finishAll, but this closes
 * only the current activity through activityManager.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesBackListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesBackListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Learn time is stopped before the current activity is finished.
     */
    public void onClick(View v) {
        activity.stopLearnTime();
        activity.activityManager.finishCurrentActivity();
    }
}
