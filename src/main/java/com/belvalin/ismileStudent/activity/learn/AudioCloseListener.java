/*
 * Click handler that stops the audio activity's learn-time tracking first, then finishes the
 * current activity through its activity manager.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class AudioCloseListener implements View.OnClickListener {

    final LearnLinkAudioActivity activity;

    AudioCloseListener(LearnLinkAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopLearnTime();
        activity.activityManager.finishCurrentActivity();
    }

}
