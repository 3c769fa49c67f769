/*
 * Remove button on one photo cell of the submit screen's grid. It reaches HomeworkSubmitActivity
 * through the grid adapter and holds the exact HomeworkResource the cell shows.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.ismileStudent.model.HomeworkResource;

class PhotoRemoveListener implements View.OnClickListener {
	final HomeworkSubmitActivity.ResourceGridAdapter adapter;
	final HomeworkResource resource;

	PhotoRemoveListener(HomeworkSubmitActivity.ResourceGridAdapter adapter,
			HomeworkResource resource) {
		this.adapter = adapter;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		// Removes the attachment from newPhotos, then rebuilds the views so they match the list.
		adapter.activity.newPhotos.remove(resource);
		adapter.activity.refreshPhotoGrid();
	}
}
