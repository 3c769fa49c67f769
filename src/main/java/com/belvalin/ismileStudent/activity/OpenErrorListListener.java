/*
 * Click listener that opens QuestionErrorListActivity from the fragment with an explicit Intent
 * that carries no extras.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.question.QuestionErrorListActivity;

class OpenErrorListListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    OpenErrorListListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, QuestionErrorListActivity.class));
    }
}
