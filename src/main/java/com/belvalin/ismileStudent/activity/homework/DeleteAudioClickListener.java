/*
 * Delete button on one recorded-audio row of the submit screen, holding the exact HomeworkResource
 * that row shows.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.ismileStudent.model.HomeworkResource;

import java.io.File;

/**
 * Removes an attached audio from newAudios, redraws through refreshVideoAndAudioRows, then deletes its
 * file if it still exists.
 */
class DeleteAudioClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;
    final HomeworkResource resource;

    DeleteAudioClickListener(HomeworkSubmitActivity activity, HomeworkResource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        activity.newAudios.remove(resource);
        // The rows are redrawn after newAudios changes, so the entry must be removed first or the
        // deleted row would be drawn again.
        activity.refreshVideoAndAudioRows();

        // The file goes after the views are redrawn; if it is already gone, no delete is tried.
        if(new File(resource.getResourcePath()).exists()){
            new File(resource.getResourcePath()).delete();
        }
    }
}
