/*
 * Logs each player error and tries the current resource path again through playVideo.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final LearnLinkVideoActivity activity;

    VideoErrorListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.logger.debug("setOnErrorListener i: " + what + " i2: " + extra);
        // Each error increments errorCount. A retry follows for every count except exactly 2.
        activity.errorCount++;
        if (activity.errorCount != 2) {
            activity.playVideo(activity.resourcePath);
        }
        // Returning false marks the error as not handled, so MediaPlayer also calls the completion
        // listener.
        return false;
    }
}
