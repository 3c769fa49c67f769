/*
 * Closes the announcement list screen when the back control is clicked, by finishing the held
 * activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class AnnounceListBackClickListener implements View.OnClickListener {

    final AnnounceListActivity activity;

    AnnounceListBackClickListener(AnnounceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
