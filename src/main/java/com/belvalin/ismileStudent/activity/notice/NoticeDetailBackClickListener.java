/*
 * Closes the notice detail screen on a back click by calling finish on the activity it holds.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class NoticeDetailBackClickListener implements View.OnClickListener {

    final NoticeDetailActivity activity;

    NoticeDetailBackClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
