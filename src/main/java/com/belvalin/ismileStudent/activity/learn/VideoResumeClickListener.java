/*
 * Click handler that writes straight into LearnLinkVideoActivity's fields, so those fields must
 * stay package-visible and playImage and loadImage must be bound before a click.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.ismileStudent.R;

class VideoResumeClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoResumeClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resumes playback and marks the player ready, then shows the pause icon and hides the
        // overlay image.
        activity.startPlayback();
        activity.ready = true;
        activity.playImage.setImageResource(R.drawable.suspended);
        activity.loadImage.setVisibility(View.GONE);
    }
}
