package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.ismileStudent.model.HomeworkResource;

class DetailImageClickListener implements View.OnClickListener {
	final HomeworkDetailActivity.ResourceAdapter adapter;
	final HomeworkResource resource;

	DetailImageClickListener(HomeworkDetailActivity.ResourceAdapter adapter, HomeworkResource resource) {
		this.adapter = adapter;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, ImagePagerActivity.class);
		String[] urls = new String[1];
		urls[0] = resource.getResourcePath();
		intent.putExtra("image_urls", urls);
		// The array holds a single entry, so 0 is the only valid start index.
		intent.putExtra("image_index", 0);
		adapter.activity.startActivity(intent);
	}
}
