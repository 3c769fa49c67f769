/*
 * Click handler that passes studyNode.getPrevious() straight to dispatchStudyNode; whatever
 * getPrevious returns, including null, is handed on without a check here.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoPreviousNodeListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoPreviousNodeListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the previous node.
        activity.dispatchStudyNode(activity.studyNode.getPrevious());
    }
}
