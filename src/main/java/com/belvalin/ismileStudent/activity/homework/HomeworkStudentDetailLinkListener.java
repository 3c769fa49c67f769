package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

class HomeworkStudentDetailLinkListener implements View.OnClickListener {
	final HomeworkMineFragment.HomeworkItemAdapter adapter;
	final GetHomeworkResult.GetHomeworkItem item;

	HomeworkStudentDetailLinkListener(HomeworkMineFragment.HomeworkItemAdapter adapter,
			GetHomeworkResult.GetHomeworkItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Opens student detail, identified by the "homeworkId" and "class_id" extras.
		Intent intent = new Intent(adapter.fragment.context,
				HomeworkStudentDetailActivity.class);
		intent.putExtra("homeworkId", item.getID());
		intent.putExtra("class_id", item.getClassId());
		adapter.fragment.startActivity(intent);
	}
}
