/*
 * On click, opens LearnResultActivity with the study node's id and name and the two record ids as
 * extras. It then stops the learning timer and finishes all activities.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

class ResultIntentClickListener implements View.OnClickListener {

    final LearnLinkImageActivity activity;

    ResultIntentClickListener(LearnLinkImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LearnResultActivity.class);
        intent.putExtra("learn_score", -1);
        // studyNodeRecord and its study node must be non-null here, or these two reads throw
        // before anything is started.
        intent.putExtra("studyNodeId", activity.studyNodeRecord.getStudyNode().getStudyNodeId());
        intent.putExtra("study_node_name", activity.studyNodeRecord.getStudyNode().getStudyNodeName());
        intent.putExtra("relStudentKnowlId", activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", activity.studyPathStudentInfoId);
        // The result screen is started before finishAll runs.
        activity.startActivity(intent);
        activity.stopLearnTime();
        activity.activityManager.finishAll();
    }
}
