/*
 * Completion hook for the requirement audio on HomeworkDetailActivity. It clears playing and
 * lastResourceView so the next tap starts fresh, and restores the play icon only when a row is
 * still tracked.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

/**
 * The requirement's audio played to its end: the row gets its play icon back.
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	final HomeworkDetailActivity activity;

	AudioCompletionListener(HomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playing = false;
		if (activity.lastResourceView != null) {
			activity.lastResourceView.getLeftImage().setImageResource(R.drawable.ic_homework_audio_play);
		}
		activity.lastResourceView = null;
	}
}
