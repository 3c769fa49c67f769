/*
 * Closes BindingAccountActivity when the header's left image is tapped.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

class HeaderBackClickListener implements View.OnClickListener {
	final BindingAccountActivity activity;

	HeaderBackClickListener(BindingAccountActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
