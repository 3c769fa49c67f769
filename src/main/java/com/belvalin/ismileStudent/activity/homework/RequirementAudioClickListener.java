/*
 * Click handler for the homework's own audio rows on the submit screen. It shares playing,
 * currentItemView and itemViews with AttachedAudioClickListener, so a tap on either kind of row
 * resets the icons of both. It starts playback through playAudio, while the attached rows use
 * playMusic.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.HomeworkResource;

/**
 * Toggles audio for one of the homework's own audio rows, fetched first by playAudio.
 * currentItemView holds the playing item, and null means nothing is playing.
 */
class RequirementAudioClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;
	final HomeworkResItemView itemView;
	final HomeworkResource resource;

	RequirementAudioClickListener(HomeworkSubmitActivity activity,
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
				// currentItemView is set before playAudio, so a failure path that clears it, as
				// ResourceDownloadTask's does, leaves the next tap counting as a first tap.
				activity.currentItemView = itemView;
				activity.playAudio(resource.getResourcePath());
			} else if (activity.currentItemView != itemView) {// 前一次未关闭点击下一个
				// Every icon is reset first, so only the new item can show as playing.
				for (HomeworkResItemView view : activity.itemViews) {
					view.getLeftImage().clearAnimation();
					view.getLeftImage().setImageResource(
							R.drawable.ic_homework_audio_play);
				}
				activity.currentItemView = itemView;
				activity.playAudio(resource.getResourcePath());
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
