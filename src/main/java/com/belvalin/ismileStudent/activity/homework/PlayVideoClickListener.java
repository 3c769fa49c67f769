/*
 * Opens the homework video player for one submitted video item. It passes the item's real path as
 * "play_url" and its name as "resource_name". The adapter is used only to reach the owning
 * activity's context and startActivity.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;
import com.belvalin.ismileStudent.activity.mediaSupport.VideoPlayerHomeworkActivity;

class PlayVideoClickListener implements View.OnClickListener {

    final HomeworkStudentDetailActivity.HomeworkAdapter adapter;
    final GetHomeworkInfoItem item;

    PlayVideoClickListener(HomeworkStudentDetailActivity.HomeworkAdapter adapter, GetHomeworkInfoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.context, VideoPlayerHomeworkActivity.class);
        // The real path is sent here, while image rows use getPath.
        intent.putExtra("play_url", item.getRealPath());
        intent.putExtra("resource_name", item.getName());
        adapter.activity.startActivity(intent);
    }
}
