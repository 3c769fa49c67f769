package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final LearnLinkVideoActivity activity;

    VideoBufferingListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        activity.logger.debug("setOnBufferingUpdateListener percent: " + percent);
        // The buffered share arrives as a percentage, 0 to 100, and is scaled to the bar's max, the
        // duration in ms.
        activity.seekBar.setSecondaryProgress(percent * activity.seekBar.getMax() / 100);
    }
}
