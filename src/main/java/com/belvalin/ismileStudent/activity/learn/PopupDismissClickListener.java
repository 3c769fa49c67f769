package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    PopupDismissClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup menu first, then opens the tip dialog in its place.
        activity.menuPopWindow.dismiss();
        activity.showTipDialog();
    }
}
