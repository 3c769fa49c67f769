/*
 * Resets the playback state kept on HomeworkStudentDetailActivity once a homework audio clip
 * finishes. It clears the loading flag, restores the static play icon on the item that was
 * playing, forgets that item, and stops the frame animation if it is still running.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.media.MediaPlayer;

import com.belvalin.ismileStudent.R;

class HomeworkAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final HomeworkStudentDetailActivity activity;

    HomeworkAudioCompletionListener(HomeworkStudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放结束后，恢复静态播放图标并停止动画
        activity.audioLoading = false;
        if (activity.playingItemView != null && activity.playingItemView.getAudioPlayImage() != null) {
            activity.playingItemView.getAudioPlayImage().setBackgroundResource(R.drawable.icon_audio_play_3);
        }
        // The item reference is cleared even when it had no play image, so no later callback
        // treats this row as still playing.
        activity.playingItemView = null;

        if (activity.loadAnimation != null && activity.loadAnimation.isRunning()) {
            activity.loadAnimation.stop();
        }
    }
}
