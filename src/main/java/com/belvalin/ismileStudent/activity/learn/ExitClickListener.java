/*
 * On click, stops the learning timer first and then tells the activity manager to finish all of
 * its activities.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final LearnLinkImageActivity activity;

    ExitClickListener(LearnLinkImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopLearnTime();
        activity.activityManager.finishAll();
    }
}
