package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;
import android.view.View;

import com.belvalin.ismileStudent.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final LearnLinkVideoActivity activity;

    VideoPreparedListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.logger.debug("mediaPlayer : onPrepared");
        activity.sourceLoaded = false;
        // Seeks to the position saved before the player was released, or to 2 ms on a first start,
        // before playback starts.
        activity.mediaPlayer.seekTo(Math.max(2, activity.seekPosition));
        activity.loadImage.clearAnimation();
        activity.loadImage.setImageResource(R.drawable.icohome_videobig_v5);
        activity.playImage.setImageResource(R.drawable.start);
        activity.startPlayback();
        activity.ready = true;
        activity.playImage.setImageResource(R.drawable.suspended);
        activity.loadImage.setVisibility(View.GONE);
        int duration = activity.mediaPlayer.getDuration();
        activity.seekPosition = 1;
        // The bar's max is the duration in ms, so progress and getCurrentPosition share one unit.
        activity.seekBar.setMax(duration);
        activity.startProgressTimer();
        // durationText holds the formatted total duration and is reused as the right half of the
        // time label.
        activity.durationText = activity.formatTime(duration);
        activity.timeText.setText("00:00/" + activity.durationText);
        activity.logger.debug("setOnBufferingUpdateListener i: " + duration);
        // These two fields receive the video width and height in pixels.
        activity.mediaWidth = mp.getVideoWidth();
        activity.mediaHeight = mp.getVideoHeight();
    }
}
