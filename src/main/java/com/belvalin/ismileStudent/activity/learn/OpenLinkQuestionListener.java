package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;

class OpenLinkQuestionListener implements View.OnClickListener {


    final LearnResultActivity activity;

    OpenLinkQuestionListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    /**
     * Opens the question screen with the same four extras as the exercises link. This screen is
     * finished afterwards, so it is left off the back stack.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LearnLinkQuestionActivity.class);
        intent.putExtra("studyNodeId", activity.studyNodeId);
        intent.putExtra("study_node_name", activity.studyNodeName);
        intent.putExtra("relStudentKnowlId", activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", activity.studyPathStudentInfoId);
        activity.startActivity(intent);
        activity.finish();
    }
}
