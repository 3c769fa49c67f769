package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final LearnLinkVideoActivity activity;

    VideoErrorListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int i, int i2) {
        activity.logger.debug("setOnErrorListener i: " + i + " i2: " + i2);
        // Each error increments currentStep. A retry follows for every count except exactly 2.
        activity.currentStep++;
        if (activity.currentStep != 2) {
            activity.playVideo(activity.resourcePath);
        }
        // Returning false lets MediaPlayer go on to call the completion listener.
        return false;
    }
}
