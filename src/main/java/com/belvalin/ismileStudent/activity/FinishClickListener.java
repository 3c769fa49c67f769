package com.belvalin.ismileStudent.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	AnthShiminActivity activity;
	
	FinishClickListener(AnthShiminActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
