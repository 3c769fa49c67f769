/*
 * Click listener that starts MessageListActivity from the fragment, using an explicit Intent built
 * with the fragment's context and carrying no extras.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.notice.MessageListActivity;

class OpenMessageListListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    OpenMessageListListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(fragment.context, MessageListActivity.class);
        fragment.startActivity(intent);
    }

}
