/*
 * Forwards a click on the send control to MessageReplyActivity.sendReply. This listener keeps no
 * state besides the activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class MessageReplySendClickListener implements View.OnClickListener {

    final MessageReplyActivity activity;

    MessageReplySendClickListener(MessageReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendReply();
    }
}
