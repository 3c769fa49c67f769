package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoFirstSourceClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoFirstSourceClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the previous node. The second-source button does the same.
        activity.dispatchStudyNode(activity.studyNode.getPrevious());
    }
}
