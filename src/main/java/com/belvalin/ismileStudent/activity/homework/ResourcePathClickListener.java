/*
 * Ties one resource on the submit screen to its view and passes its path to the activity's
 * openResource when the view is tapped.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.ismileStudent.model.HomeworkResource;

class ResourcePathClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;
	final HomeworkResource resource;

	ResourcePathClickListener(HomeworkSubmitActivity activity, HomeworkResource resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		activity.openResource(resource.getResourcePath());
	}
}
