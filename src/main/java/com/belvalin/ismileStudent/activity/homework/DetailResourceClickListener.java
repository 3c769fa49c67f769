/*
 * Ties one resource to its view and hands that resource's path to the activity's openResource,
 * which decides how to open it.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

import com.belvalin.ismileStudent.model.HomeworkResource;

class DetailResourceClickListener implements View.OnClickListener {
	final HomeworkDetailActivity activity;
	final HomeworkResource resource;

	DetailResourceClickListener(HomeworkDetailActivity activity, HomeworkResource resource) {
		this.activity = activity;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		activity.openResource(resource.getResourcePath());
	}
}
