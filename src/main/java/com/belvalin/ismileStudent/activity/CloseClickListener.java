package com.belvalin.ismileStudent.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	BindLoginAccountActivity activity;
	
	CloseClickListener(BindLoginAccountActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
