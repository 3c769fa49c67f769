package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class LinkExerciseOptionFourListener implements View.OnClickListener {


    final LearnLinkExercisesActivity activity;

    LinkExerciseOptionFourListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits answer 4, the last of the four option listeners.
     */
    public void onClick(View v) {
        this.activity.submitAnswers(4);
    }
}
