package com.belvalin.ismileStudent.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    RefreshClickListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        // Opens the edit dialog; no reload happens here.
        fragment.showEditDialog();
    }
}
