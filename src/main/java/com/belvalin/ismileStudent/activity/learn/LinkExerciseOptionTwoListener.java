package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class LinkExerciseOptionTwoListener implements View.OnClickListener {


    final LearnLinkExercisesActivity activity;

    LinkExerciseOptionTwoListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits answer 2. Apart from that value, it matches the other option listeners.
     */
    public void onClick(View v) {
        activity.submitAnswers(2);
    }
}
