/*
 * Opens the result screen for the video's study node when clicked. The score is fixed at -1.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

class VideoSubmitResultClickListener implements View.OnClickListener {
    final LearnLinkVideoActivity activity;

    VideoSubmitResultClickListener(LearnLinkVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LearnResultActivity.class);
        // All extras are read before stopLearnTime and finishCurrentActivity run. The result
        // screen therefore gets this node's name and ids, and the timer stops after the new screen
        // has been requested.
        intent.putExtra("learn_score", -1);
        intent.putExtra("studyNodeId", activity.studyNode.getStudyNode().getStudyNodeId());
        intent.putExtra("study_node_name", activity.studyNode.getStudyNode().getStudyNodeName());
        intent.putExtra("relStudentKnowlId", activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", activity.studyPathStudentInfoId);
        activity.startActivity(intent);
        activity.stopLearnTime();
        activity.activityManager.finishCurrentActivity();
    }
}
