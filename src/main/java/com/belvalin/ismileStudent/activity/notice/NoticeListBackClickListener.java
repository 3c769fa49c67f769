/*
 * Closes the notice list screen when the back control is clicked, by finishing the held activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class NoticeListBackClickListener implements View.OnClickListener {

    final NoticeListActivity activity;

    NoticeListBackClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
