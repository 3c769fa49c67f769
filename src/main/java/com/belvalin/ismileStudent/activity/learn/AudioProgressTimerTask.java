/*
 * Timer tick that posts each progress update to the activity's UI handler, because TimerTask.run
 * executes on the Timer's own background thread.
 */
package com.belvalin.ismileStudent.activity.learn;

import java.util.TimerTask;

class AudioProgressTimerTask extends TimerTask {

    final LearnLinkAudioActivity activity;

    AudioProgressTimerTask(LearnLinkAudioActivity learnLinkAudioActivity) {
        this.activity = learnLinkAudioActivity;
    }

    public void run() {
        activity.uiHandler.post(new UpdateAudioProgressRunnable(this));
    }
}
