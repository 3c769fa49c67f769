/*
 * Closes the message list screen when the back control is clicked, by finishing the held activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class MessageListBackClickListener implements View.OnClickListener {

    final MessageListActivity activity;

    MessageListBackClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
