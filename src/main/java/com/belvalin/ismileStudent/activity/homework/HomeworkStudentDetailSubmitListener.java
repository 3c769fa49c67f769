/*
 * Moves from the homework detail screen to HomeworkSubmitActivity, carrying the activity's
 * homeworkId and classId under the same extra keys the list listeners use.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

class HomeworkStudentDetailSubmitListener implements View.OnClickListener {

    final HomeworkStudentDetailActivity activity;

    HomeworkStudentDetailSubmitListener(HomeworkStudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, HomeworkSubmitActivity.class);
        intent.putExtra("homeworkId", activity.homeworkId);
        intent.putExtra("class_id", activity.classId);
        activity.startActivity(intent);
        // Finishing after the launch takes the detail screen off the stack, so backing out of the
        // submit screen skips it.
        activity.finish();
    }
}
