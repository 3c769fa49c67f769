/*
 * MediaPlayer completion hook for the submit screen's audio rows, the counterpart of
 * PlayMusicPreparedListener. Clearing currentItemView makes the next tap on any row count as a
 * first tap in the audio click listeners.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

/**
 * The clip played to its end: the row gets its play icon back and nothing is playing.
 */
class PlayMusicCompletionListener implements MediaPlayer.OnCompletionListener {
	final HomeworkSubmitActivity activity;

	PlayMusicCompletionListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playing = false;
		if (activity.currentItemView != null) {
			activity.currentItemView.getLeftImage().setImageResource(R.drawable.ic_homework_audio_play);
		}
		activity.currentItemView = null;
	}
}
