/*
 * Toggles playback of one audio row in the homework detail list, using state held on the owning
 * activity. While audioLoading is set, a tap on the same row clears the loading state, stops the
 * spinner and the player, and a tap on any other row only shows a wait toast. When nothing is
 * loading, the tap marks this row as playing and starts loading its file.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_ui.homework.HomeworkDetailItemView;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;

class AudioToggleClickListener implements View.OnClickListener {

    final HomeworkStudentDetailActivity.HomeworkAdapter adapter;
    final HomeworkDetailItemView itemView;
    final GetHomeworkInfoItem item;

    AudioToggleClickListener(HomeworkStudentDetailActivity.HomeworkAdapter adapter, HomeworkDetailItemView itemView, GetHomeworkInfoItem item) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.audioLoading) {
            if (adapter.activity.playingItemView == itemView) {
                adapter.activity.playingItemView = null;
                adapter.activity.audioLoading = false;
                if (adapter.activity.loadAnimation != null && adapter.activity.loadAnimation.isRunning()) {
                    adapter.activity.loadAnimation.stop();
                }
                adapter.activity.stopAudio();
            } else {
                Toast.makeText(adapter.activity.context, "正在加载，请稍后...", Toast.LENGTH_SHORT).show();
            }
        } else {
            // playAudio reads playingItemView to switch the row's icons, so it must be set before
            // the call.
            adapter.activity.playingItemView = itemView;
            adapter.activity.playAudio(item.getRealPath(), itemView.getAudioTimeText());
        }
    }
}
