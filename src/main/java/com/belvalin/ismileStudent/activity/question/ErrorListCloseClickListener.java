/*
 * Close button handler for QuestionErrorListActivity. A tap simply finishes the activity it was
 * built with.
 */
package com.belvalin.ismileStudent.activity.question;

import android.view.View;

class ErrorListCloseClickListener implements View.OnClickListener {

    final QuestionErrorListActivity activity;

    ErrorListCloseClickListener(QuestionErrorListActivity questionErrorListActivity) {
        this.activity = questionErrorListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
