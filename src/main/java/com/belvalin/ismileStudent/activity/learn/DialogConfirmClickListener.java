/*
 * Confirms submission: the click first closes the dialog, then passes the answer list captured at
 * construction to the question activity's submitAnswers.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.view.View;

import java.util.List;

class DialogConfirmClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;
    final Dialog dialog;
    final List items;

    DialogConfirmClickListener(LearnLinkQuestionActivity activity, Dialog dialog, List items) {
        this.activity = activity;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.submitAnswers(items);
    }
}
