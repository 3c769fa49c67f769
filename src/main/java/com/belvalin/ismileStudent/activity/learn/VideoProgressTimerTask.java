/*
 * Timer tick for the video progress display.
 */
package com.belvalin.ismileStudent.activity.learn;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {
    final LearnLinkVideoActivity activity;

    VideoProgressTimerTask(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks run on the timer thread, so only the update is posted to uiHandler. Exceptions,
        // such as IllegalStateException from isPlaying on a released player, are printed so the
        // Timer thread is not ended.
        try {
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.uiHandler.post(new VideoProgressUpdateRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
