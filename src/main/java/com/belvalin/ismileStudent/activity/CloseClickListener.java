/*
 * Closes the bind-login screen by finishing BindLoginAccountActivity when the attached view is
 * clicked.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	BindLoginAccountActivity activity;
	
	CloseClickListener(BindLoginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
