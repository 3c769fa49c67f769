/*
 * Applies the volume seek bar's position directly to the music stream.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.media.AudioManager;
import android.widget.SeekBar;

class VideoVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LearnLinkVideoActivity activity;

    VideoVolumeSeekListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic changes to the bar also set the volume, not
        // only drags.
        activity.currentVolume = progress;
        activity.logger.debug("onStopTrackingTouch onProgressChanged:" + activity.currentVolume);
        // The progress value is used as the stream's volume index. Flag 0 sets it with no system
        // volume panel or sound.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.currentVolume, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
