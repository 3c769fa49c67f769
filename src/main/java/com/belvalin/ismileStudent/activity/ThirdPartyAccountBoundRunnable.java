/*
 * Posted from EshiminAccountCallback; toasts a fixed message that this user is already bound to
 * another third-party account.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class ThirdPartyAccountBoundRunnable implements Runnable {
	EshiminAccountCallback callback;
	
	ThirdPartyAccountBoundRunnable(EshiminAccountCallback callback) {
		this.callback=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context, "此用户已绑定其他第三方账号！",
				Toast.LENGTH_SHORT).show();
	}
}
