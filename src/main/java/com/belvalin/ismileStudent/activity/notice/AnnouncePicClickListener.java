/*
 * Opens a zoomable image pager for a tapped announcement picture, passing every picture path and
 * the tapped index.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;

class AnnouncePicClickListener implements View.OnClickListener {

    final AnnounceDetailActivity.AnnounceDetailAdapter adapter;
    final int index;

    AnnouncePicClickListener(AnnounceDetailActivity.AnnounceDetailAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The paths are rebuilt from adapter.pics on each click, so the array matches the list at
        // click time. The index picks the starting image within that same array, so its order has
        // to follow pics.
        String[] urls = new String[adapter.pics.size()];
        for (int i=0; i<adapter.pics.size(); i++) {
            urls[i] = adapter.pics.get(i).getImagePath();
        }
        Intent intent = new Intent(adapter.activity.context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        adapter.activity.startActivity(intent);
    }
}
