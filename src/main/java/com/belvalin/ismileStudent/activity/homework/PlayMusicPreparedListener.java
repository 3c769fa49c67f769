/*
 * Prepared hook for the submit screen's MediaPlayer. Playback starts only here, once loading has
 * finished, and the row in currentItemView then swaps its play icon for the stop icon.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

/**
 * The clip is loaded: playback starts and the playing row shows the stop icon.
 */
class PlayMusicPreparedListener implements MediaPlayer.OnPreparedListener {
	final HomeworkSubmitActivity activity;

	PlayMusicPreparedListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Clearing playing ends the loading state during which audio clicks only show a toast.
		activity.playing = false;
		mp.start();
		// With no tracked row the clip still starts, but no icon changes.
		if (activity.currentItemView != null) {
			activity.currentItemView.getLeftImage().setImageResource(R.drawable.ic_homework_audio_stop);
		}
	}
}
