/*
 * Toggles the selection of one child in the send-notice picker when its check control is clicked.
 * The stored group and child positions go to SendNoticeSelectActivity.toggleChild, the same call a
 * row click makes.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class SendNoticeChildCheckClickListener implements View.OnClickListener {

    final SendNoticeSelectActivity.SendNoticeSelectAdapter adapter;
    final int groupPosition;
    final int childPosition;

    SendNoticeChildCheckClickListener(SendNoticeSelectActivity.SendNoticeSelectAdapter adapter,
                                      int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.toggleChild(groupPosition, childPosition);
    }
}
