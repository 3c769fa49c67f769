/*
 * Closes its dialog on click and starts nothing else, leaving the question screen and its state
 * untouched.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(LearnLinkQuestionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
