/*
 * Click listener that opens HomeworkMineListActivity from the fragment with an explicit Intent
 * that carries no extras.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.homework.HomeworkMineListActivity;

class OpenHomeworkListListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    OpenHomeworkListListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, HomeworkMineListActivity.class));
    }
}
