package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

/**
 * Request failure; shows the failure message and keeps the activity open.
 */
class NickNameUpdateMessage implements Runnable {
	final NickNameUpdateCallback holder;
	final String message;

	NickNameUpdateMessage(NickNameUpdateCallback holder, String message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(holder.holder.activity.context, message, Toast.LENGTH_SHORT).show();
	}
}
