/*
 * Moves the exercise pager forward one question after a choice answer has been checked, reaching
 * the activity through its parent listener.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * Moves to the next question after a choice answer is submitted. It is only set when the current
 * question is not the last one.
 */
class NextQuestionAfterChoiceListener implements View.OnClickListener {

    final ChoiceAnswerSubmitListener parent;

    NextQuestionAfterChoiceListener(ChoiceAnswerSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // PageChangeListener keeps currentIndex up to date, so this targets the page after the one
        // on screen.
        parent.activity.viewPager.setCurrentItem(parent.activity.currentIndex + 1);
    }
}
