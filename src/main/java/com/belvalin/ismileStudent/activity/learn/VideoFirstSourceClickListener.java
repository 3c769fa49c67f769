package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class VideoFirstSourceClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoFirstSourceClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Plays the next node's video. The second-source button does the same.
        LearnLinkVideoActivity.playVideo(activity, activity.studyNode.getNextNode());
    }
}
