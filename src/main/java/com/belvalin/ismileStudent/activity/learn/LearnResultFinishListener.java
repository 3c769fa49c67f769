/*
 * Click handler that closes the result screen by finishing its activity, so the screen below it on
 * the back stack shows again.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

class LearnResultFinishListener implements View.OnClickListener {


    final LearnResultActivity activity;

    LearnResultFinishListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
