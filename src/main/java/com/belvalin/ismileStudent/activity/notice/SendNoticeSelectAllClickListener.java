/*
 * Flips the select-all flag of one group in the send-notice picker and applies the new value to
 * each of that group's children.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;

class SendNoticeSelectAllClickListener implements View.OnClickListener {

    final SendNoticeSelectActivity.SendNoticeSelectAdapter adapter;
    final int groupPosition;

    SendNoticeSelectAllClickListener(SendNoticeSelectActivity.SendNoticeSelectAdapter adapter,
                                     int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // The group flag decides the direction. If it is set, every child is cleared, and if not,
        // every child is checked, whatever each child's state was before.
        boolean selectedAll = adapter.activity.groupChecked.get(groupPosition);
        adapter.activity.groupChecked.set(groupPosition, !selectedAll);
        for (int i=0; i<adapter.activity.children.get(groupPosition).size(); i++) {
            adapter.activity.childChecked.get(groupPosition).set(i, !selectedAll);
        }

        // notifyDataSetChanged is needed because only the flag lists were changed, and the views
        // have not been told yet.
        adapter.notifyDataSetChanged();
    }
}
