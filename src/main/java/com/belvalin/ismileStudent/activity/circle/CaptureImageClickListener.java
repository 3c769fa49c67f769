/*
 * Starts the camera from the image pop-up menu. It makes a new image file, stores it on the
 * activity as cameraFile, asks the camera app to write the photo into that file, and then closes
 * the menu.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.belvalin.foundation_ui.ImageChooseDialog;
import com.belvalin.foundation_ui.dialog.ShowPopWindow;
import com.belvalin.foundation_util.utils.FileUtils;

class CaptureImageClickListener implements View.OnClickListener {

	final WriteCircleActivity activity;
	final ShowPopWindow popWindow;

	CaptureImageClickListener(WriteCircleActivity activity,
			ShowPopWindow popWindow) {
		this.activity = activity;
		this.popWindow = popWindow;
	}

	@Override
	public void onClick(View v) {
		// Stored on the activity before launch so the result handler can locate the photo. With
		// EXTRA_OUTPUT the camera writes the image into this file rather than returning it in the
		// result data.
		activity.cameraFile = FileUtils.createImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		// The result comes back to the activity under the chooser's camera request code.
		activity.startActivityForResult(intent, ImageChooseDialog.REQUEST_CAMERA);
		popWindow.dismiss();
	}

}
