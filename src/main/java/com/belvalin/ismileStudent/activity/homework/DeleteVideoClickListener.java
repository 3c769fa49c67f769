/*
 * Delete button on one picked-video row of the submit screen, holding the exact HomeworkResource
 * that row shows.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.ismileStudent.model.HomeworkResource;

import java.io.File;

/**
 * Removes a picked video from newVideos, redraws, then deletes its file from disk if it still
 * exists.
 */
class DeleteVideoClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;
    final HomeworkResource resource;

    DeleteVideoClickListener(HomeworkSubmitActivity activity, HomeworkResource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        activity.newVideos.remove(resource);
        // newVideos must lose the entry before the redraw, or the deleted row would be drawn
        // again.
        activity.refreshVideoAndAudioRows();

        // The file goes after the views; a file that is already missing is skipped.
        if(new File(resource.getResourcePath()).exists()){
            new File(resource.getResourcePath()).delete();
        }
    }
}
