package com.belvalin.ismileStudent.activity;

import android.widget.Toast;

class ThirdPartyAccountBoundRunnable implements Runnable {
	LoginCallback2 callback;
	
	ThirdPartyAccountBoundRunnable(LoginCallback2 callback) {
		this.callback=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.callback.activity.context, "此用户已绑定其他第三方账号！",
				Toast.LENGTH_SHORT).show();
	}
}
