/*
 * Opens HomeworkDetailActivity, passing activity.homeworkInfo under the "HomeworkInfo" key. The
 * submit screen is not finished, so it stays underneath.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

/**
 * 作业要求: opens the requirements with the homework as loaded by the submit screen.
 */
class RequirementClickListener implements View.OnClickListener {
	final HomeworkSubmitActivity activity;

	RequirementClickListener(HomeworkSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, HomeworkDetailActivity.class);
		intent.putExtra("HomeworkInfo", activity.homeworkInfo);
		activity.startActivity(intent);
	}
}
