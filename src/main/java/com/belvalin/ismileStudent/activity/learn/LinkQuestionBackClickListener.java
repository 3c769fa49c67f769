/*
 * Back control of the question screen: stops the learning timer first, then finishes the current
 * activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class LinkQuestionBackClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    LinkQuestionBackClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopLearnTime();
        activity.activityManager.finishCurrentActivity();
    }
}
