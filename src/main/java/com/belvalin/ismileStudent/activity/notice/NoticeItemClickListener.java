/*
 * Opens the notice detail screen for a tapped row, passing its AnnounceItemInfo under
 * "notice_message_item". Notices reuse the announcement item type, and the adapter only supplies
 * the activity's context and its startActivity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.AnnounceItemInfo;

class NoticeItemClickListener implements View.OnClickListener {

    final NoticeListActivity.NoticeListAdapter adapter;
    final AnnounceItemInfo item;

    NoticeItemClickListener(NoticeListActivity.NoticeListAdapter adapter, AnnounceItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context, NoticeDetailActivity.class);
        intent.putExtra("notice_message_item", item);
        adapter.activity.startActivity(intent);
    }
}
