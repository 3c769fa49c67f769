/*
 * Moves the exercise pager forward one question after a fill-in answer has been checked. It
 * reaches the activity through the parent BlankAnswerSubmitListener.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

/**
 * Moves to the next question after a blank answer is submitted. It is only installed when the
 * current question is not the last one.
 */
class NextQuestionAfterBlankListener implements View.OnClickListener {

    /**
     * Used only to reach the activity, so currentIndex is read when the click happens, not when
     * the listener is installed.
     */
    final BlankAnswerSubmitListener parent;

    NextQuestionAfterBlankListener(BlankAnswerSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Targets the page after the activity's current index.
        parent.activity.viewPager.setCurrentItem(parent.activity.currentIndex + 1);
    }
}
