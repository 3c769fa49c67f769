package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class SaveAndExitClickListener implements View.OnClickListener {

    final LearnLinkImageActivity activity;

    SaveAndExitClickListener(LearnLinkImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves the node's current record, then finishes only this activity rather than all of
        // them.
        activity.saveRecord(activity.studyNodeRecord.getRecord());
        activity.finish();
    }
}
