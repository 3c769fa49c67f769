/*
 * Opens HomeworkSubmitActivity for one homework row of HomeworkMineFragment's adapter. It passes
 * the row's ID under "homeworkId" and its class id under "class_id". The intent is built with the
 * fragment's context and launched through the fragment.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

class HomeworkMineOpenClickListener implements View.OnClickListener {

    final HomeworkMineFragment.HomeworkItemAdapter adapter;
    final GetHomeworkResult.GetHomeworkItem item;

    HomeworkMineOpenClickListener(HomeworkMineFragment.HomeworkItemAdapter itemAdapter, GetHomeworkResult.GetHomeworkItem resultItem) {
        adapter = itemAdapter;
        item = resultItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.context, HomeworkSubmitActivity.class);
        intent.putExtra("homeworkId", item.getID());
        intent.putExtra("class_id", item.getClassId());
        adapter.fragment.startActivity(intent);
    }
}
