/*
 * Closes the create-notice screen when the back control is clicked, by finishing the held
 * activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class CreateNoticeBackClickListener implements View.OnClickListener {

    final CreateNoticeActivity activity;

    CreateNoticeBackClickListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
