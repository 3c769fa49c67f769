/*
 * Opens the zoomable image pager for one image item. The pager gets a one-element url array built
 * from the item's path, with start index 0, so it shows just this image.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;

class ViewImageClickListener implements View.OnClickListener {

    final HomeworkStudentDetailActivity.HomeworkAdapter adapter;
    final GetHomeworkInfoItem item;

    ViewImageClickListener(HomeworkStudentDetailActivity.HomeworkAdapter adapter, GetHomeworkInfoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.context, ImagePagerActivity.class);
        String[] urls = new String[1];
        urls[0] = item.getPath();
        intent.putExtra("image_urls", urls);
        // Index 0 points at the only url in the array.
        intent.putExtra("image_index", 0);
        adapter.activity.startActivity(intent);
    }
}
