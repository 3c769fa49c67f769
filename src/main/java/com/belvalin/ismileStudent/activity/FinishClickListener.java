/*
 * Finishes AnthShiminActivity when the view it is attached to is clicked.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	AnthShiminActivity activity;
	
	FinishClickListener(AnthShiminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
