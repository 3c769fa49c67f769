/*
 * Per-row click handler for the student's own audio on the submit screen. It shares playing,
 * currentItemView and itemViews with HomeworkSubmitActivity. PlayMusicPreparedListener sets the
 * stop icon once a clip starts, and PlayMusicCompletionListener resets the row when it ends.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.HomeworkResource;

/**
 * Play/stop toggle for attached audio rows. While playing is true, taps only show a toast.
 * Switching rows resets every row's icon and animation first. Tapping the current row clears
 * currentItemView and stops playback.
 */
class AttachedAudioClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;

    final HomeworkResItemView itemView;

    final HomeworkResource resource;

    AttachedAudioClickListener(HomeworkSubmitActivity activity, HomeworkResItemView itemView, HomeworkResource resource) {
        this.activity = activity;
        this.itemView = itemView;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            Toast.makeText(activity.context, "正在加载，请稍后...", Toast.LENGTH_SHORT).show();
        } else if (activity.currentItemView == null) {
            activity.currentItemView = itemView;
            activity.playMusic(resource.getResourcePath());
        } else if (activity.currentItemView != itemView) {
            for (HomeworkResItemView view : activity.itemViews) {
                view.getLeftImage().clearAnimation();
                view.getLeftImage().setImageResource(R.drawable.ic_homework_audio_play);
            }
            activity.currentItemView = itemView;
            activity.playMusic(resource.getResourcePath());
        } else {
            // The same row was tapped again, so this counts as stop. Because currentItemView
            // becomes null, the next tap on any row counts as a first tap.
            activity.currentItemView = null;
            itemView.getLeftImage().setImageResource(R.drawable.ic_homework_audio_play);
            activity.stopMusic();
        }
    }

}
