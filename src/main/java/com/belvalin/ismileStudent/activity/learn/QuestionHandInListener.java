/*
 * Handles the hand-in button of the question screen by running three activity steps in a fixed
 * order.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionHandInListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    QuestionHandInListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the session record data before the blank answers are saved and the
        // check-and-submit step runs.
        activity.userManager.getSession().setData(null);
        activity.saveBlankAnswers();
        // Runs after saveBlankAnswers so that the fill-in answers typed on screen are included in
        // the check.
        activity.checkAndSubmit();
    }
}
