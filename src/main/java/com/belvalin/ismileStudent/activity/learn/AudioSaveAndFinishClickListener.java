package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class AudioSaveAndFinishClickListener implements View.OnClickListener {
    final LearnLinkAudioActivity activity;

    AudioSaveAndFinishClickListener(LearnLinkAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves the audio result against the previous node, then finishes directly instead of
        // through activityManager.
        LearnLinkAudioActivity.saveAudioResult(activity, activity.studyNodeRecord.getPreviousNode());
        activity.finish();
    }
}
