/*
 * Resets the audio screen when playback ends. It clears the loading flag, zeroes the shared
 * position, rewinds the seek bar, switches the icon back to play and stops the progress timer.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final LearnLinkAudioActivity activity;

    AudioCompletionListener(LearnLinkAudioActivity learnLinkAudioActivity) {
        this.activity = learnLinkAudioActivity;
    }

    public void onCompletion(MediaPlayer mp) {
        this.activity.loading = false;
        this.activity.position = 0;
        // The bar returns to the start; its max stays the duration set when prepared.
        this.activity.seekBar.setProgress(this.activity.position);
        this.activity.playImage.setImageResource(R.drawable.icon_link_audio_play);
        // progressTimer can be null here, so it is cancelled only when set. Cancelling it stops
        // the ticks that would keep copying the player position back onto the bar.
        if (this.activity.progressTimer != null) {
            this.activity.progressTimer.cancel();
        }
    }
}
