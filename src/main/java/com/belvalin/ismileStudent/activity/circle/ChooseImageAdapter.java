/*
 * Reuses the trend list adapter for the image picker in WriteCircleActivity, so each image view
 * given to chooseImg opens the image chooser dialog when tapped.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Context;
import android.widget.ImageView;

import com.belvalin.ismileStudent.adapter.CircleTrendAdapter;

import java.util.List;

class ChooseImageAdapter extends CircleTrendAdapter {

	/**
	 * Kept so the click listener can reach the activity's support fragment manager.
	 */
	final WriteCircleActivity activity;

	ChooseImageAdapter(WriteCircleActivity activity, Context context, List list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public void chooseImg(ImageView imageView) {
		imageView.setOnClickListener(new ChooseImageClickListener(this));
	}

}
