/*
 * Click handler for the logout dialog's confirm button, working through HomeMineFragment's
 * userManager and context.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.core.ActivityManager;
import com.belvalin.ismileStudent.activity.LoginActivity;

/**
 * OK in the logout dialog: forgets the stored user, opens the login screen and closes the others.
 */
class ConfirmLogoutListener implements View.OnClickListener {
	final HomeMineFragment fragment;
	final Dialog dialog;

	ConfirmLogoutListener(HomeMineFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before any activity is finished, so its window is not left
		// attached to a closing screen.
		dialog.dismiss();
		fragment.userManager.getSession().clear();
		fragment.startActivity(new Intent(fragment.context, LoginActivity.class));
		ActivityManager.getInstance().finishAllActivity();
	}
}
