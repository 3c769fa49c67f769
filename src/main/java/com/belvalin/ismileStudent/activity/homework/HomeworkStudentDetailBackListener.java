/*
 * Finishes HomeworkStudentDetailActivity on click, which returns the user to the screen beneath it
 * in the back stack.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

class HomeworkStudentDetailBackListener implements View.OnClickListener {

    final HomeworkStudentDetailActivity activity;

    HomeworkStudentDetailBackListener(HomeworkStudentDetailActivity homeworkActivity) {
        activity = homeworkActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
