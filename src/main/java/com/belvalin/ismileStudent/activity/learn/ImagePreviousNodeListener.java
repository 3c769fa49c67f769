/*
 * Handles the image screen's previous button. It mirrors ImageNextNodeListener and moves one node
 * back along the study path.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class ImagePreviousNodeListener implements View.OnClickListener {

    final LearnLinkImageActivity activity;

    ImagePreviousNodeListener(LearnLinkImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the previous node, then finishes only this activity rather than all of them.
        activity.openStudyNode(activity.studyNodeRecord.getPrevious());
        activity.finish();
    }
}
