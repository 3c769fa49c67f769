/*
 * Runs once the activity's MediaPlayer has prepared a homework clip. It swaps the loading
 * indicator on the current playingItemView for the play icon, starts a looping frame animation,
 * starts playback and shows the clip length in the TextView it was given. It reads and writes
 * playingItemView, loadAnimation, audioLoading and mediaPlayer on the activity. playingItemView
 * must therefore be set before preparation finishes.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.belvalin.foundation_util.common.date.DateUtils;
import com.belvalin.ismileStudent.R;

class HomeworkAudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final HomeworkStudentDetailActivity activity;
    final TextView timeText;

    HomeworkAudioPreparedListener(HomeworkStudentDetailActivity homeworkStudentDetailActivity,
                                  TextView textView) {
        activity = homeworkStudentDetailActivity;
        timeText = textView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The loading view's animation is cleared before it is hidden, so it does not keep running
        // while gone.
        activity.playingItemView.getAudioLoadImage().clearAnimation();
        activity.playingItemView.getAudioPlayImage().setVisibility(View.VISIBLE);
        activity.playingItemView.getAudioLoadImage().setVisibility(View.GONE);

        // 动画播放
        activity.playingItemView.getAudioPlayImage().setBackgroundResource(R.anim.audio_play_anim);
        // The cast works because the background was set from the animation resource on the line
        // above; getBackground returns that drawable.
        activity.loadAnimation = (AnimationDrawable) activity.playingItemView.getAudioPlayImage().getBackground();
        // One-shot false makes the frames loop until the completion listener stops this stored
        // animation.
        activity.loadAnimation.setOneShot(false);
        activity.loadAnimation.start();
        activity.audioLoading = false;

        // 开始播放
        activity.mediaPlayer.start();

        // 音频时长
        String audioLength = DateUtils.formatSeconds(activity.mediaPlayer.getDuration() / 1000);
        timeText.setText(audioLength);
        timeText.setVisibility(View.VISIBLE);
    }
}
