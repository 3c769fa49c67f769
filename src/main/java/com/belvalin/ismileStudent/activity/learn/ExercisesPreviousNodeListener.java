/*
 * The previous node comes from studyNodeRecord.getPrevious(). openStudyNode runs before finish(),
 * so the next screen is started while this activity still exists.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * Opens the result's previous node, then finishes this activity.
 */
class ExercisesPreviousNodeListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesPreviousNodeListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openStudyNode(activity.studyNodeRecord.getPrevious());
        activity.finish();
    }

}
