/*
 * Toggles audio playback on click, doing nothing while the activity's loading flag is set. A
 * playing player has its progress timer cancelled, is paused and shows the play icon. Otherwise
 * the stop icon is shown and playback resumes.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.ismileStudent.R;

class AudioPlayClickListener implements View.OnClickListener {

    final LearnLinkAudioActivity activity;

    AudioPlayClickListener(LearnLinkAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loading) {
            if (activity.mediaPlayer.isPlaying()) {
                activity.progressTimer.cancel();
                activity.pausePlayback();
                activity.playImage.setImageResource(R.drawable.icon_link_audio_play);
            } else {
                activity.playImage.setImageResource(R.drawable.icon_link_audio_stop);
                activity.resumePlayback();
            }
        }
    }
}
