package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class LinkExerciseOptionThreeListener implements View.OnClickListener {


    final LearnLinkExercisesActivity activity;

    LinkExerciseOptionThreeListener(LearnLinkExercisesActivity learnLinkExercisesActivity) {
        this.activity = learnLinkExercisesActivity;
    }

    /**
     * Submits answer 3. The same call is used as for options 1, 2 and 4.
     */
    public void onClick(View v) {
        activity.submitAnswers(3);
    }
}
