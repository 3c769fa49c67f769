package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class SaveAndFinishClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    SaveAndFinishClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves answers against the next node, then finishes the activity directly instead of
        // through activityManager.
        LearnLinkQuestionActivity.saveAnswers(activity, activity.studyNodeInfo.getNextNode());
        activity.finish();
    }
}
