/*
 * On success it raises the refresh flag, toasts, and builds an Intent for LearnResultActivity
 * carrying the truncated score plus the node, knowledge and path ids, then hands over to that
 * screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

/**
 * Runs on the activity handler after a "200" response and leaves the question screen for the
 * result screen.
 */
class SubmitAnswerSuccessRunnable implements Runnable {
    final SubmitAnswerCallback callback;

    SubmitAnswerSuccessRunnable(SubmitAnswerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Sets the global refresh flag before this screen closes.
        AppConfig.getInstance().setNeedRefresh(true);
        Toast.makeText(callback.task.activity.context, "提交成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(callback.task.activity.context, LearnResultActivity.class);
        // Logs the raw float before it is cast below.
        callback.task.activity.logger.debug("accuracy: " + callback.task.accuracy);
        // Uses the same truncation as the submitted value, e.g. 66.7f becomes 66.
        intent.putExtra("learn_score", (int) callback.task.accuracy);
        intent.putExtra("studyNodeId", callback.task.activity.studyNodeInfo.getStudyNode().getStudyNodeId());
        intent.putExtra("study_node_name", callback.task.activity.studyNodeInfo.getStudyNode().getStudyNodeName());
        // relStudentKnowlId and studyPathStudentInfoId are copied from the activity's fields
        // without change.
        intent.putExtra("relStudentKnowlId", callback.task.activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", callback.task.activity.studyPathStudentInfoId);
        // Opens the result screen first, then stops the learning timer and finishes this activity.
        callback.task.activity.startActivity(intent);
        // stopLearnTime runs after startActivity but before finishCurrentActivity, so the timer is
        // stopped while this activity is still alive.
        callback.task.activity.stopLearnTime();
        callback.task.activity.activityManager.finishCurrentActivity();
    }
}
