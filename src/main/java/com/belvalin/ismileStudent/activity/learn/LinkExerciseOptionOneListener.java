package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class LinkExerciseOptionOneListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    LinkExerciseOptionOneListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits answer 1. The four option listeners differ only in this number.
     */
    public void onClick(View v) {
        activity.submitAnswers(1);
    }
}
