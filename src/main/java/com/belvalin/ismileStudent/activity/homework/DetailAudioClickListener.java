/*
 * Handles taps on the audio items of the detail screen, using the activity's playing flag and
 * lastResourceView to choose between waiting, starting, switching or stopping playback.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.HomeworkResource;

class DetailAudioClickListener implements View.OnClickListener {
    final HomeworkDetailActivity activity;
    final HomeworkResItemView itemView;
    final HomeworkResource resource;

    DetailAudioClickListener(HomeworkDetailActivity activity, HomeworkResItemView itemView, HomeworkResource resource) {
        this.activity = activity;
        this.itemView = itemView;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        // This is true while audio is still loading, so a tap only shows a toast and leaves the
        // player and icons as they are.
        if (activity.playing) {
            Toast.makeText(activity.context, "正在加载，请稍后...", Toast.LENGTH_SHORT).show();
        } else {
            // With nothing playing, the tapped item is recorded as current before playMusic runs,
            // so the prepared callback knows which icon to change.
            if (activity.lastResourceView == null) {// 第一次点击
                activity.lastResourceView = itemView;
                activity.playMusic(resource.getResourcePath());
            } else if (activity.lastResourceView != itemView) {// 前一次未关闭点击下一个
                // Every icon is reset first.
                for (HomeworkResItemView view : activity.resourceViews) {
                    view.getLeftImage().clearAnimation();
                    view.getLeftImage().setImageResource(R.drawable.ic_homework_audio_play);
                }
                activity.lastResourceView = itemView;
                activity.playMusic(resource.getResourcePath());
            } else {// 点击相同
                // Tapping the item that is already playing clears lastResourceView, so the next
                // tap on any item is treated as a first tap.
                activity.lastResourceView = null;
                itemView.getLeftImage().setImageResource(R.drawable.ic_homework_audio_play);
                activity.stopMusic();
            }
        }
    }
}
