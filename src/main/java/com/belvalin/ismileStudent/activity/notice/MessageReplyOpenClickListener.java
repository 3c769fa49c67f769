/*
 * Opens the reply screen for the message shown in the detail activity, passing it under
 * "notice_message_item".
 */
package com.belvalin.ismileStudent.activity.notice;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.R;

class MessageReplyOpenClickListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageReplyOpenClickListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, MessageReplyActivity.class);
        intent.putExtra("notice_message_item", activity.message);
        activity.startActivity(intent);
        // overridePendingTransition takes effect only right after startActivity. The 0 gives this
        // screen no exit animation.
        activity.overridePendingTransition(R.anim.activity_open_btm, 0);
    }
}
