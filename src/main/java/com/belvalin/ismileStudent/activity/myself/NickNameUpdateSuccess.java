package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

/**
 * On success, dismisses the progress dialog, confirms with a toast, marks the mine tab for a reload
 * and closes the activity.
 */
class NickNameUpdateSuccess implements Runnable {
	final NickNameUpdateCallback callback;

	NickNameUpdateSuccess(NickNameUpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.task.progressDialog.dismiss();
		Toast.makeText(callback.task.activity.context, "修改成功！", Toast.LENGTH_SHORT).show();
		AppConfig.getInstance().setNeedRefresh(true);
		callback.task.activity.finish();
	}
}
