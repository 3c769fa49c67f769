package com.belvalin.ismileStudent.activity.myself;

import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

/**
 * On success, dismisses the progress dialog, confirms with a toast, marks the mine tab for a reload
 * and closes the activity.
 */
class NickNameUpdateSuccess implements Runnable {
	final NickNameUpdateCallback holder;

	NickNameUpdateSuccess(NickNameUpdateCallback holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.holder.progressDialog.dismiss();
		Toast.makeText(holder.holder.activity.context, "修改成功！", Toast.LENGTH_SHORT).show();
		AppConfig.getInstance().setNeedRefresh(true);
		holder.holder.activity.finish();
	}
}
