/*
 * Click handler that turns the exercises activity's view pager back one page, taking the target
 * from the activity's currentIndex at click time.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExercisesPrevListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    ExercisesPrevListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(this.activity.currentIndex - 1);
    }

}
