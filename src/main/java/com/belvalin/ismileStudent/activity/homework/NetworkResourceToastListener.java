/*
 * Click handler on the submit screen that only shows a toast saying the resource is online and can
 * be viewed only on the web page.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;
import android.widget.Toast;

class NetworkResourceToastListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;

	NetworkResourceToastListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.context, "该资源为网络资源,只能去网页端查看", Toast.LENGTH_SHORT).show();
	}
}
