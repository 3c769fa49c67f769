package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoSecondSourceClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoSecondSourceClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same target as the first-source button: the previous node.
        activity.dispatchStudyNode(activity.studyNode.getPrevious());
    }
}
