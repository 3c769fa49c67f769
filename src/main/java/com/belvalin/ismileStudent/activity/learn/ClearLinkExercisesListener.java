package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ClearLinkExercisesListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ClearLinkExercisesListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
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
