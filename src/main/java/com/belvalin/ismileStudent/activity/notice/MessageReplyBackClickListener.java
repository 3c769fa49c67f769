/*
 * Closes the reply screen when the back control is clicked, by finishing the held activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class MessageReplyBackClickListener implements View.OnClickListener {

    final MessageReplyActivity activity;

    MessageReplyBackClickListener(MessageReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
