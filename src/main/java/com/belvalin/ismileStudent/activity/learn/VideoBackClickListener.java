/*
 * Back control of the video screen: stops the learning timer, then finishes the current activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoBackClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopLearnTime();
        activity.activityManager.finishCurrentActivity();
    }
}
