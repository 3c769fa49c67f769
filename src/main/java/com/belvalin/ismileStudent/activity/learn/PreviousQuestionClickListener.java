/*
 * Moves the question pager back one page from the activity's current index.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class PreviousQuestionClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    PreviousQuestionClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At index 0 the click does nothing, so the pager is never given -1.
        if (activity.currentIndex > 0) {
            activity.questionPager.setCurrentItem(activity.currentIndex - 1);
        }
    }
}
