/*
 * Opens the result screen for the current study node when the audio screen's result control is
 * clicked. It then stops the learning timer and closes the audio screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

class AudioResultClickListener implements View.OnClickListener {
    final LearnLinkAudioActivity activity;

    AudioResultClickListener(LearnLinkAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LearnResultActivity.class);
        // The score is always -1 here, never a computed value. The node, knowledge and study-path
        // ids are read from the activity before it finishes.
        intent.putExtra("learn_score", -1);
        intent.putExtra("studyNodeId", activity.studyNodeRecord.getStudyNode().getStudyNodeId());
        intent.putExtra("study_node_name", activity.studyNodeRecord.getStudyNode().getStudyNodeName());
        intent.putExtra("relStudentKnowlId", activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", activity.studyPathStudentInfoId);
        activity.startActivity(intent);
        activity.stopLearnTime();
        activity.activityManager.finishCurrentActivity();
    }
}
