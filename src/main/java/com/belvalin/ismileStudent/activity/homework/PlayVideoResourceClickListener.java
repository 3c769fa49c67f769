/*
 * Opens the homework video player for one resource on the submit screen. It uses the same extras
 * as the detail list's video rows: "play_url" holds the resource path and "resource_name" holds
 * its name.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.mediaSupport.VideoPlayerHomeworkActivity;
import com.belvalin.ismileStudent.model.HomeworkResource;

class PlayVideoResourceClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;
    final HomeworkResource resource;

    PlayVideoResourceClickListener(HomeworkSubmitActivity activity, HomeworkResource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, VideoPlayerHomeworkActivity.class);
        intent.putExtra("play_url", resource.getResourcePath());
        intent.putExtra("resource_name", resource.getResourceNm());
        activity.startActivity(intent);
    }
}
