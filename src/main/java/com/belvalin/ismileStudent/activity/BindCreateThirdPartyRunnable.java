/*
 * Posted for reply code 366 of the bind-create request; toasts a fixed message that this user is
 * already bound to another third-party account.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class BindCreateThirdPartyRunnable implements Runnable {
	BindCreateResponseCallback callback;
	
	BindCreateThirdPartyRunnable(BindCreateResponseCallback callback) {
		this.callback=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context, "此用户已绑定其他第三方账号！",
				Toast.LENGTH_SHORT).show();
	}
}
