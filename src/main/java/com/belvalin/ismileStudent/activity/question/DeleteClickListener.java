/*
 * When clicked, starts the delete for the question the detail activity shows, taking the id from
 * that activity's wrongResult.
 */
package com.belvalin.ismileStudent.activity.question;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final QuestionErrorDetailActivity activity;

    DeleteClickListener(QuestionErrorDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        QuestionErrorDetailActivity.deleteQuestion(activity, activity.wrongResult.getWrongQuestionId());
    }
}
