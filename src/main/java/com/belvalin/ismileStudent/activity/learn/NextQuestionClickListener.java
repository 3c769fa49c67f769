/*
 * On click, advances the question pager to currentIndex plus one, but only while currentIndex is
 * below questionCount. For example, count 5 and index 2 show page 3.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class NextQuestionClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    NextQuestionClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex < activity.questionCount) {
            activity.questionPager.setCurrentItem(activity.currentIndex + 1);
        }
    }
}
