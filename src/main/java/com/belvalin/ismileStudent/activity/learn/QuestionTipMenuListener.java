/*
 * Click handler that closes the activity's menuPopWindow and then shows its tip dialog, so
 * menuPopWindow must already be set when the click arrives.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionTipMenuListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    QuestionTipMenuListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup menu first, then opens the tip dialog in its place.
        activity.menuPopWindow.dismiss();
        activity.showTipDialog();
    }
}
