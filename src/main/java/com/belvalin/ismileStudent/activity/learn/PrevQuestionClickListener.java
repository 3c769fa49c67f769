/*
 * On click, moves the exercises view pager to currentIndex minus one. For example, from page 3 it
 * goes to page 2.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class PrevQuestionClickListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    PrevQuestionClickListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.currentIndex - 1);
    }
}
