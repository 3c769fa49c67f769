/*
 * Closes the square type list screen on click by finishing the activity passed to the constructor.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class CloseSquareClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    CloseSquareClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
