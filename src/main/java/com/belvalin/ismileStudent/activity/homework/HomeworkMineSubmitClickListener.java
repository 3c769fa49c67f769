package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.GetHomeworkResult;

/**
 * Opens the homework submit screen for one list item, passing its id and class id under the extra
 * keys "homeworkId" and "class_id".
 */
class HomeworkMineSubmitClickListener implements View.OnClickListener {

    final HomeworkMineFragment.HomeworkItemAdapter holder;
    final GetHomeworkResult.GetHomeworkItem item;

    HomeworkMineSubmitClickListener(HomeworkMineFragment.HomeworkItemAdapter adapter, GetHomeworkResult.GetHomeworkItem resultItem) {
        holder = adapter;
        item = resultItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.context, HomeworkSubmitActivity.class);
        intent.putExtra("homeworkId", item.getID());
        intent.putExtra("class_id", item.getClassId());
        holder.fragment.startActivity(intent);
    }
}
