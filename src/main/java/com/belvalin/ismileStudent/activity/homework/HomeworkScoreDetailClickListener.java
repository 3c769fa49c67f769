/*
 * Opens HomeworkStudentDetailActivity for one list item and sends its id, its class id and its
 * score.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

class HomeworkScoreDetailClickListener implements View.OnClickListener {
	final HomeworkMineFragment.HomeworkItemAdapter adapter;
	final GetHomeworkResult.GetHomeworkItem item;

	HomeworkScoreDetailClickListener(HomeworkMineFragment.HomeworkItemAdapter adapter,
			GetHomeworkResult.GetHomeworkItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.context,
				HomeworkStudentDetailActivity.class);
		intent.putExtra("homeworkId", item.getID());
		intent.putExtra("class_id", item.getClassId());
		// This score extra is the only difference from HomeworkStudentDetailClickListener, which
		// opens the same activity.
		intent.putExtra("HomeworkScore",item.getScore());
		adapter.fragment.startActivity(intent);
	}
}
