/*
 * Opens one image in the full-screen image pager when a thumbnail is clicked, using the adapter's
 * activity as both context and launcher.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;

/**
 * 图片缩略图，点击查看
 * 
 * 
 */
class ImageOpenListener implements View.OnClickListener {

	final LearnLinkImageActivity.LinkImageAdapter adapter;
	final String imageUrl;

	ImageOpenListener(LearnLinkImageActivity.LinkImageAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		// 调整到图片阅览页面
		Intent it = new Intent(adapter.activity.context,
				ImagePagerActivity.class);
		// The URL goes in a one-element array, so the index 0 below is the only valid position.
		it.putExtra("image_urls", new String[] {imageUrl});
		it.putExtra("image_index", 0);
		adapter.activity.startActivity(it);
	}

}
