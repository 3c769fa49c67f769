/*
 * Next button on the audio study screen. It asks the activity to open studyNodeRecord.getNext(),
 * then finishes, so back from the next node does not return to this screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class AudioNextNodeListener implements View.OnClickListener {
    final LearnLinkAudioActivity activity;

    AudioNextNodeListener(LearnLinkAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the next node, then finishes directly instead of through activityManager.
        activity.openStudyNode(activity.studyNodeRecord.getNext());
        activity.finish();
    }
}
