/*
 * Opens the detail screen for a tapped message, and first marks that message as read in place.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvalin.foundation_util.model.result.MessageResult;

class MessageItemClickListener implements View.OnClickListener {

    final MessageListActivity.MessageListAdapter adapter;
    final MessageResult message;
    final TextView statusView;

    MessageItemClickListener(MessageListActivity.MessageListAdapter adapter,
                             MessageResult message, TextView statusView) {
        this.adapter = adapter;
        this.message = message;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        // The stat is captured before it is overwritten, so "notice_type" carries the value the
        // message had before this click.
        String type = message.getStat();
        // Setting "1" and hiding statusView updates the row at once, without reloading the list.
        message.setStat("1");
        statusView.setVisibility(View.GONE);
        Intent intent = new Intent(adapter.activity.context, MessageDetailActivity.class);
        intent.putExtra("notice_message_item", message);
        intent.putExtra("notice_type", type);
        adapter.activity.startActivity(intent);
    }
}
