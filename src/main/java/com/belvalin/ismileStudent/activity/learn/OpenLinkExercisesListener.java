package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

class OpenLinkExercisesListener implements View.OnClickListener {

    final LearnResultActivity activity;

    OpenLinkExercisesListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Passes the node id, node name, relStudentKnowlId and studyPathStudentInfoId to the exercises
     * screen. It then finishes this screen, so Back does not return here.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LearnLinkExercisesActivity.class);
        intent.putExtra("studyNodeId", activity.studyNodeId);
        intent.putExtra("study_node_name", activity.studyNodeName);
        intent.putExtra("relStudentKnowlId", activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", activity.studyPathStudentInfoId);
        activity.startActivity(intent);
        activity.finish();
    }
}
