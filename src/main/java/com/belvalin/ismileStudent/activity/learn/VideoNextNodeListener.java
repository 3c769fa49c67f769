/*
 * Click handler that passes studyNode.getNext() straight to dispatchStudyNode, so whatever getNext
 * returns is handed on unchecked.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoNextNodeListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoNextNodeListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the next node.
        activity.dispatchStudyNode(activity.studyNode.getNext());
    }
}
