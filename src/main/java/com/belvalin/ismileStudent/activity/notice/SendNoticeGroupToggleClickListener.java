/*
 * Expands or collapses one group of the send-notice list when its toggle control is clicked.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class SendNoticeGroupToggleClickListener implements View.OnClickListener {

    final SendNoticeSelectActivity.SendNoticeSelectAdapter adapter;
    final int groupPosition;

    SendNoticeGroupToggleClickListener(SendNoticeSelectActivity.SendNoticeSelectAdapter adapter,
                                       int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // The current state is read from listView itself, so the toggle stays correct even if the
        // group was expanded or collapsed some other way.
        if (adapter.activity.listView.isGroupExpanded(groupPosition)) {
            adapter.activity.listView.collapseGroup(groupPosition);
        } else {
            adapter.activity.listView.expandGroup(groupPosition);
        }
    }
}
