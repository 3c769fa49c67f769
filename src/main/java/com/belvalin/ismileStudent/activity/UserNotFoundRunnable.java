/*
 * Posted from EshiminAccountCallback; toasts a fixed message that the user does not exist or the
 * password is wrong.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class UserNotFoundRunnable implements Runnable {
	EshiminAccountCallback callback;
	
	UserNotFoundRunnable(EshiminAccountCallback callback) {
		this.callback=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context, "用户不存在或密码错误！", Toast.LENGTH_SHORT).show();
	}
}
