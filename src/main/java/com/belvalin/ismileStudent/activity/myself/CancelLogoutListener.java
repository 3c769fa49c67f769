/*
 * A click leaves the stored session and the activity stack untouched, unlike
 * ConfirmLogoutListener.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel in the logout dialog: only closes the dialog.
 */
class CancelLogoutListener implements View.OnClickListener {
	final HomeMineFragment fragment;
	final Dialog dialog;

	CancelLogoutListener(HomeMineFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
