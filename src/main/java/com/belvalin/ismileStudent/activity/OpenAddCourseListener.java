/*
 * Click listener that starts AddCourseActivity from the fragment, using an explicit Intent built
 * with the fragment's context and carrying no extras.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.ismileStudent.activity.addcourse.AddCourseActivity;

class OpenAddCourseListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    OpenAddCourseListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(fragment.context, AddCourseActivity.class);
        fragment.startActivity(intent);
    }

}
