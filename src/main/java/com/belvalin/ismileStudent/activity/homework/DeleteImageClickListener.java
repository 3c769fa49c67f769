package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.ismileStudent.model.HomeworkResource;

import java.io.File;

/**
 * Removes a picked image from newImages, redraws, then deletes its file from disk if it still
 * exists.
 */
class DeleteImageClickListener implements View.OnClickListener {

    final HomeworkSubmitActivity activity;
    final HomeworkResource resource;

    DeleteImageClickListener(HomeworkSubmitActivity activity, HomeworkResource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        activity.newImages.remove(resource);
        activity.refreshNewImageViews();

        if(new File(resource.getResourcePath()).exists()){
            new File(resource.getResourcePath()).delete();
        }
    }
}
