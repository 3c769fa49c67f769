package com.belvalin.ismileStudent.activity.notice;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.foundation_util.model.PicInfo;

class AnnouncePicClickListener implements View.OnClickListener {

    final AnnounceDetailActivity.AnnounceDetailAdapter holder;
    final int index;

    AnnouncePicClickListener(AnnounceDetailActivity.AnnounceDetailAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Passes every picture URL so the pager can swipe through them all. index picks the first
        // one shown, e.g. index 2 of 5 opens the third.
        String[] urls = new String[holder.pics.size()];
        for (int i=0; i<holder.pics.size(); i++) {
            // Every entry in pics must be a PicInfo, or this cast throws ClassCastException.
            urls[i] = ((PicInfo) holder.pics.get(i)).getImagePath();
        }
        Intent intent = new Intent(holder.activity.context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        holder.activity.startActivity(intent);
    }
}
