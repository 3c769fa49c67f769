/*
 * Closes the message detail screen on a back click by calling finish on the activity it holds.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class MessageDetailBackClickListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageDetailBackClickListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
