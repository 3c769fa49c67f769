/*
 * Listener for the cancel button of the upgrade confirm dialog that UpgradeConfirmRunnable builds;
 * a click only dismisses the dialog and starts no download.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final UpgradeConfirmRunnable confirmRunnable;

	DismissClickListener(UpgradeConfirmRunnable confirmRunnable) {
		this.confirmRunnable = confirmRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
