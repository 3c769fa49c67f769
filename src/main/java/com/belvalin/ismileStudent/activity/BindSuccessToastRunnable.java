/*
 * Posted from EshiminAccountCallback after a successful bind: toasts success, starts
 * SmileHomeActivity, then has the activity manager finish all tracked activities, in that order.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.widget.Toast;

class BindSuccessToastRunnable implements Runnable {
	EshiminAccountCallback callback;
	
	BindSuccessToastRunnable(EshiminAccountCallback callback) {
		this.callback=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context, "绑定成功", Toast.LENGTH_SHORT).show();
		this.callback.activity.startActivity(new Intent(this.callback.activity.context, SmileHomeActivity.class));
		this.callback.activity.activityManager.finishAllActivity();
	}
}
