/*
 * Posted from EshiminAccountCallback; toasts a fixed message that the QQ-type account is already
 * bound.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class QqAccountBoundRunnable implements Runnable {
	EshiminAccountCallback callback;
	
	QqAccountBoundRunnable(EshiminAccountCallback callback) {
		this.callback=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context,
				"此QQ等账号已被绑定！", Toast.LENGTH_SHORT).show();
	}
}
