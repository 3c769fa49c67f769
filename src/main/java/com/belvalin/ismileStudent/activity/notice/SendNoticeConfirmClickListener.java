/*
 * Forwards a click on the confirm control to SendNoticeSelectActivity.confirm. The listener keeps
 * no state of its own beyond the activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class SendNoticeConfirmClickListener implements View.OnClickListener {

    final SendNoticeSelectActivity activity;

    SendNoticeConfirmClickListener(SendNoticeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirm();
    }
}
