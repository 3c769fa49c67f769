package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class SendNoticeSelectAllClickListener implements View.OnClickListener {

    final SendNoticeSelectActivity.SendNoticeSelectAdapter holder;
    final int groupPosition;

    SendNoticeSelectAllClickListener(SendNoticeSelectActivity.SendNoticeSelectAdapter holder,
                                     int groupPosition) {
        this.holder = holder;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // The group flag alone decides the new state. Every child gets its opposite, so a partly
        // selected group with the flag off becomes fully selected.
        boolean selectedAll = holder.activity.groupChecked.get(groupPosition);
        holder.activity.groupChecked.set(groupPosition, !selectedAll);
        // The loop bound comes from children, so childChecked for this group must be at least as
        // long.
        for (int i=0; i<holder.activity.children.get(groupPosition).size(); i++) {
            holder.activity.childChecked.get(groupPosition).set(i, !selectedAll);
        }

        holder.notifyDataSetChanged();
    }
}
