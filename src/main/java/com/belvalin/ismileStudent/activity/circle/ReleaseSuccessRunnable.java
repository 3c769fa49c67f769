/*
 * Runs on the UI thread after a successful submit. It shows the release-success toast, sets result
 * code 4 with an empty intent, and finishes WriteCircleActivity.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Intent;

import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;

class ReleaseSuccessRunnable implements Runnable {

	final SubmitCircleCallback callback;

	ReleaseSuccessRunnable(SubmitCircleCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastUtils.show(callback.activity, R.string.release_success);
		Intent intent = new Intent();
		callback.activity.setResult(4, intent);
		callback.activity.finish();
	}

}
