/*
 * Completes a successful exercise submit on the activity's uiHandler. It sets the AppConfig
 * study-record-changed flag, shows a toast and logs the score. It then starts LearnResultActivity
 * with the score and node identifiers read through callback.parent, stops learning time and has
 * activityManager finish all activities.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.widget.Toast;

import com.belvalin.ismileStudent.config.AppConfig;

/**
 * Runs after a successful submit and opens the result screen with the score and the study node
 * details.
 */
class ExerciseResultSuccessRunnable implements Runnable {

    final ExerciseResultSubmitCallback callback;

    ExerciseResultSuccessRunnable(ExerciseResultSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set before any screen change on this same thread, so the flag is already true when
        // LearnResultActivity starts.
        AppConfig.getInstance().setStudyRecordChanged(true);
        Toast.makeText(callback.parent.activity.context, "提交成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(callback.parent.activity.context, LearnResultActivity.class);
        callback.parent.activity.logger.log("accuracy: " + callback.parent.score);
        // Sends question_type 1 and the truncated score. ResultIntentClickListener sends -1 as the
        // score and no type.
        intent.putExtra("question_type", 1);
        intent.putExtra("learn_score", (int) callback.parent.score);
        // These four extras identify the study node and the student records for the result screen.
        // studyNodeRecord must hold a study node at this point.
        intent.putExtra("studyNodeId", callback.parent.activity.studyNodeRecord.getStudyNode().getStudyNodeId());
        intent.putExtra("study_node_name", callback.parent.activity.studyNodeRecord.getStudyNode().getStudyNodeName());
        intent.putExtra("relStudentKnowlId", callback.parent.activity.relStudentKnowlId);
        intent.putExtra("studyPathStudentInfoId", callback.parent.activity.studyPathStudentInfoId);
        callback.parent.activity.startActivity(intent);

        // Learning time is stopped before finishAll closes the activities.
        callback.parent.activity.stopLearnTime();
        callback.parent.activity.activityManager.finishAll();
    }
}
