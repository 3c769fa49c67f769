/*
 * Opens the announcement detail screen for one list row, passing the row's AnnounceItemInfo under
 * the "announce_item" extra. The adapter is held only to reach the activity's context and its
 * startActivity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.AnnounceItemInfo;

class AnnounceItemClickListener implements View.OnClickListener {

    final AnnounceListActivity.AnnounceListAdapter adapter;
    final AnnounceItemInfo item;

    AnnounceItemClickListener(AnnounceListActivity.AnnounceListAdapter adapter,
                              AnnounceItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context, AnnounceDetailActivity.class);
        intent.putExtra("announce_item", item);
        adapter.activity.startActivity(intent);
    }
}
