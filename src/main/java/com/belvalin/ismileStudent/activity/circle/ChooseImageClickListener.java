/*
 * Opens a new ImageChooseDialog on each tap, shown through the write activity's support fragment
 * manager under the tag "dialog".
 */
package com.belvalin.ismileStudent.activity.circle;

import android.view.View;

import com.belvalin.foundation_ui.ImageChooseDialog;

class ChooseImageClickListener implements View.OnClickListener {
	final ChooseImageAdapter adapter;

	ChooseImageClickListener(ChooseImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ImageChooseDialog choseDialog = new ImageChooseDialog();
		choseDialog.show(adapter.activity.getSupportFragmentManager(), "dialog");
	}
}
