/*
 * Closes the dialog it was built with when its view is clicked and does nothing else.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final AddCourseDetailActivity activity;
	final Dialog dialog;

	DismissDialogClickListener(AddCourseDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
