/*
 * Resets the video screen when the player reports completion.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LearnLinkVideoActivity activity;

    VideoCompletionListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.logger.debug("mediaPlayer : onCompletion");
        // Only a ready player is reset. It seeks to 1 ms, clears ready so the next play click
        // restarts through startPlayback, shows the start icon and zeroes the saved position.
        if (activity.ready) {
            activity.mediaPlayer.seekTo(1);
            activity.ready = false;
            activity.playImage.setImageResource(R.drawable.start);
            activity.seekPosition = 0;
        }
    }
}
