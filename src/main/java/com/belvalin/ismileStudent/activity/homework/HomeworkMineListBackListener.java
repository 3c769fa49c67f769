/*
 * Closes HomeworkMineListActivity on click by finishing the activity instance it was created with.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.view.View;

class HomeworkMineListBackListener implements View.OnClickListener {

    final HomeworkMineListActivity activity;

    HomeworkMineListBackListener(HomeworkMineListActivity mineListActivity) {
        activity = mineListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
