/*
 * Click handler that closes the QuestionErrorDetailSlideActivity it was built with. It calls
 * finish on that activity when the view is tapped.
 */
package com.belvalin.ismileStudent.activity.question;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final QuestionErrorDetailSlideActivity activity;

    ActivityFinishClickListener(QuestionErrorDetailSlideActivity questionErrorDetailSlideActivity) {
        this.activity = questionErrorDetailSlideActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
