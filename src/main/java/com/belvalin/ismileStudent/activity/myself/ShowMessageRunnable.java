package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

/**
 * Posted on request failure; shows the failure message text as a short toast.
 */
class ShowMessageRunnable implements Runnable {
	final UpgradeCheckCallback holder;
	final String message;

	ShowMessageRunnable(UpgradeCheckCallback holder, String message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(holder.owner.fragment.context, message, Toast.LENGTH_SHORT).show();
	}
}
