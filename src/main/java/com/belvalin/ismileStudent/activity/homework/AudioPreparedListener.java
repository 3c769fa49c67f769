/*
 * Starts the activity's MediaPlayer once preparation finishes, clears the activity's playing flag
 * and shows the stop icon on the item that was last tapped.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
	final HomeworkDetailActivity activity;

	AudioPreparedListener(HomeworkDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// While playing is true, DetailAudioClickListener answers clicks with a toast, so clearing
		// it here lets clicks work again.
		activity.playing = false;
		activity.mediaPlayer.start();
		activity.lastResourceView.getLeftImage().setImageResource(R.drawable.ic_homework_audio_stop);
	}
}
