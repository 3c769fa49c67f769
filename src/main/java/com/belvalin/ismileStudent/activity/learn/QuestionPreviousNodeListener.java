/*
 * Handles the question screen's previous button: it opens the node before the current one, taken
 * from the activity's node record.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class QuestionPreviousNodeListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    QuestionPreviousNodeListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the previous node, then finishes the activity directly instead of through
        // activityManager.
        activity.openStudyNode(activity.studyNodeInfo.getPrevious());
        activity.finish();
    }
}
