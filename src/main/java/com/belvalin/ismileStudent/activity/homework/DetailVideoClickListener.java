/*
 * Opens the tapped resource in VideoPlayerHomeworkActivity, passing its path as the play URL and
 * its name for display.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.mediaSupport.VideoPlayerHomeworkActivity;
import com.belvalin.ismileStudent.model.HomeworkResource;

class DetailVideoClickListener implements View.OnClickListener {
	final HomeworkDetailActivity activity;
	final HomeworkResource resource;

	DetailVideoClickListener(HomeworkDetailActivity activity, HomeworkResource resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, VideoPlayerHomeworkActivity.class);
		// VideoResourceClickListener sends these same two keys, so the player receives the same
		// extras from either screen.
		intent.putExtra("play_url", resource.getResourcePath());
		intent.putExtra("resource_name",resource.getResourceNm());
		activity.startActivity(intent);
	}
}
