/*
 * Tip item in the exercises menu popup. menuPopWindow must already exist, since dismiss is called
 * on it before showQuestionTip.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * Dismisses the menu popup before showing the question tip.
 */
class ExercisesTipMenuListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesTipMenuListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.menuPopWindow.dismiss();
        activity.showQuestionTip();
    }

}
