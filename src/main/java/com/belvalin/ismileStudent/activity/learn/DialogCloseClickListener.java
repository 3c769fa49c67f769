/*
 * Closes the given dialog when clicked and does nothing else, so any answers already chosen stay
 * as they are.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;
    final Dialog dialog;

    DialogCloseClickListener(LearnLinkQuestionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
