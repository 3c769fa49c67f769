/*
 * On click, hides the prompt layout with GONE, so it also stops taking up space in the layout.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    HidePanelClickListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptLayout.setVisibility(View.GONE);
    }
}
