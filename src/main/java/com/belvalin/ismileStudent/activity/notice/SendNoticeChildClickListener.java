/*
 * Lets a tap on a child row of the send-notice list toggle that child through
 * SendNoticeSelectActivity.toggleChild.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.view.View;
import android.widget.ExpandableListView;

class SendNoticeChildClickListener implements ExpandableListView.OnChildClickListener {

    final SendNoticeSelectActivity activity;

    SendNoticeChildClickListener(SendNoticeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
                                int groupPosition, int childPosition, long id) {
        activity.toggleChild(groupPosition, childPosition);
        // Returning true marks the click as handled, so ExpandableListView applies no default
        // handling.
        return true;
    }
}
