package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * Dismisses the menu popup before showing the question tip.
 */
class ExercisesRetryListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesRetryListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.menuPopWindow.dismiss();
        activity.showQuestionTip();
    }

}
