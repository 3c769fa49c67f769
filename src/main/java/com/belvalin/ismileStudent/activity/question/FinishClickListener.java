/*
 * Closes the detail activity it was created with when the view is clicked.
 */
package com.belvalin.ismileStudent.activity.question;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final QuestionErrorDetailActivity activity;

    FinishClickListener(QuestionErrorDetailActivity questionErrorDetailActivity) {
        activity = questionErrorDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
