package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class SendNoticeGroupToggleClickListener implements View.OnClickListener {

    final SendNoticeSelectActivity.SendNoticeSelectAdapter holder;
    final int groupPosition;

    SendNoticeGroupToggleClickListener(SendNoticeSelectActivity.SendNoticeSelectAdapter holder,
                                       int groupPosition) {
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // The same button expands a collapsed group and collapses an expanded one. The decision
        // rests on the list view's current expansion state.
        if (holder.activity.listView.isGroupExpanded(groupPosition)) {
            holder.activity.listView.collapseGroup(groupPosition);
        } else {
            holder.activity.listView.expandGroup(groupPosition);
        }
    }
}
