package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoThirdSourceClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoThirdSourceClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other two source buttons, this opens the next node.
        activity.dispatchStudyNode(activity.studyNode.getNext());
    }
}
