/*
 * Runs once the player is prepared. It clears the loading flag, resets the position and shows the
 * track duration as the total-time text.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final LearnLinkAudioActivity activity;

    AudioPreparedListener(LearnLinkAudioActivity learnLinkAudioActivity) {
        this.activity = learnLinkAudioActivity;
    }

    public void onPrepared(MediaPlayer mp) {
        this.activity.loading = false;
        int duration = this.activity.mediaPlayer.getDuration();
        this.activity.position = 0;
        // Setting the max to getDuration's milliseconds lets later ticks set progress from
        // getCurrentPosition with no scaling.
        this.activity.seekBar.setMax(duration);
        String t = this.activity.formatDuration(duration);
        this.activity.allTimeText.setText(t);
    }
}
