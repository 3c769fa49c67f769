package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.HomeworkResource;

/**
 * Toggles audio for one item. currentItemView holds the playing item, and null means nothing is
 * playing.
 */
class AudioPlayClickListener2 implements View.OnClickListener {
	final HomeworkSubmitActivity activity;
	final HomeworkResItemView itemView;
	final HomeworkResource resource;

	AudioPlayClickListener2(HomeworkSubmitActivity activity,
			HomeworkResItemView itemView, HomeworkResource resource) {
		this.activity = activity;
		this.itemView = itemView;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		// While a clip is loading, clicks only show a toast and change no state.
		if (activity.playing) {
			Toast.makeText(activity.context, "正在加载，请稍后...",
					Toast.LENGTH_SHORT).show();
		} else {
			if (activity.currentItemView == null) {// 第一次点击
				activity.currentItemView = itemView;
				String audioPath = resource.getResourcePath();
				activity.playAudio(audioPath);
			} else if (activity.currentItemView != itemView) {// 前一次未关闭点击下一个
				// Every icon is reset first, so only the new item can show as playing. The loop
				// variable shadows the field.
				for (HomeworkResItemView itemView : activity.itemViews) {
					itemView.getLeftImage().clearAnimation();
					itemView.getLeftImage().setImageResource(
							R.drawable.ic_homework_audio_play);
				}
				activity.currentItemView = itemView;
				String url = resource.getResourcePath();
				activity.playAudio(url);
			} else {// 点击相同
				// Clicking the same item again stops playback and clears the tracker.
				activity.currentItemView = null;
				itemView.getLeftImage().setImageResource(
						R.drawable.ic_homework_audio_play);
				activity.stopMusic();
			}
		}
	}
}
