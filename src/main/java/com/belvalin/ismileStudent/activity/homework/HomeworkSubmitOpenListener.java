/*
 * Opens HomeworkSubmitActivity for one list item, so the student can submit work for that
 * homework.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

class HomeworkSubmitOpenListener implements View.OnClickListener {
	final HomeworkMineFragment.HomeworkItemAdapter adapter;
	final GetHomeworkResult.GetHomeworkItem item;

	HomeworkSubmitOpenListener(HomeworkMineFragment.HomeworkItemAdapter adapter,
			GetHomeworkResult.GetHomeworkItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.context,
				HomeworkSubmitActivity.class);
		// HomeworkSubmitActivity receives the same homeworkId and class_id keys that the detail
		// screens receive.
		intent.putExtra("homeworkId", item.getID());
		intent.putExtra("class_id", item.getClassId());
		adapter.fragment.startActivity(intent);
	}
}
