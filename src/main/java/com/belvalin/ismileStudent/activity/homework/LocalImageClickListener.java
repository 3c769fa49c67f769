/*
 * Opens an image picked on the device in ImagePagerActivity as a gallery of one, turning its local
 * path into a file URI.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.ismileStudent.model.HomeworkResource;

class LocalImageClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity.ResourceGridAdapter adapter;
	final HomeworkResource resource;

	LocalImageClickListener(HomeworkSubmitActivity.ResourceGridAdapter adapter, HomeworkResource resource) {
		this.adapter = adapter;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, ImagePagerActivity.class);
		String[] urls = new String[1];
		urls[0] = "file://" + resource.getResourcePath();
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", 0);
		adapter.activity.startActivity(intent);
	}
}
