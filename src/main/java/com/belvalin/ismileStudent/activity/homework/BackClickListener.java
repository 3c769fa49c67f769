/*
 * Click handler that closes the homework detail screen it was built with by finishing that
 * activity.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HomeworkDetailActivity activity;

    BackClickListener(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
