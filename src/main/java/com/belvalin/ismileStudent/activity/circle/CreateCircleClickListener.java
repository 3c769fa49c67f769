/*
 * Opens WriteCircleActivity from the circle fragment with request code 1, so whatever that screen
 * returns reaches the fragment's onActivityResult.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Intent;
import android.view.View;

class CreateCircleClickListener implements View.OnClickListener {

	final CircleFragment fragment;

	CreateCircleClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, WriteCircleActivity.class);
		fragment.startActivityForResult(intent, 1);
	}

}
