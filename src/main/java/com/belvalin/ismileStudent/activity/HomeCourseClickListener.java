package com.belvalin.ismileStudent.activity;

import android.view.View;

class HomeCourseClickListener implements View.OnClickListener {

    final HomeCourseFragment fragment;

    HomeCourseClickListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click continues learning. The clicked view is not used.
        fragment.continueLearn();
    }
}
