/*
 * Handles the play/pause button. The activity's ready flag and the player's playing state pick one
 * of three actions, and the play icon and overlay image are swapped to match.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.ismileStudent.R;

class VideoPlayPauseClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoPlayPauseClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When not ready, for example after completion, playback starts through startPlayback, the
        // pause icon shows and the overlay hides.
        if (!activity.ready) {
            activity.startPlayback();
            activity.ready = true;
            activity.playImage.setImageResource(R.drawable.suspended);
            activity.loadImage.setVisibility(View.GONE);
            return;
        }
        // If ready is set but there is no player, the click does nothing.
        if (activity.mediaPlayer != null) {
            // Pausing shows the large overlay image and rebinds it with setupLoadClick. Resuming
            // starts the same player and hides the overlay.
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.playImage.setImageResource(R.drawable.start);
                activity.loadImage.setImageResource(R.drawable.icohome_videobig_v5);
                activity.loadImage.setVisibility(View.VISIBLE);
                activity.setupLoadClick();
                return;
            }
            activity.mediaPlayer.start();
            activity.playImage.setImageResource(R.drawable.suspended);
            activity.loadImage.setVisibility(View.GONE);
        }
    }
}
