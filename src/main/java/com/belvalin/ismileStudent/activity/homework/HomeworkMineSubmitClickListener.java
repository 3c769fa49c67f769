/*
 * Starts HomeworkSubmitActivity for the homework row it was built with, putting the row's ID under
 * "homeworkId" and its class id under "class_id". The code path is the same as
 * HomeworkMineOpenClickListener, so both buttons lead to the same screen with the same extras.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

class HomeworkMineSubmitClickListener implements View.OnClickListener {

    final HomeworkMineFragment.HomeworkItemAdapter adapter;
    final GetHomeworkResult.GetHomeworkItem item;

    HomeworkMineSubmitClickListener(HomeworkMineFragment.HomeworkItemAdapter itemAdapter, GetHomeworkResult.GetHomeworkItem resultItem) {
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
