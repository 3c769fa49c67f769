/*
 * Handles taps on the square menu's course row by calling openTypeList on the fragment it was
 * built with.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMenuCourseClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMenuCourseClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the course row also just opens the type list.
        fragment.openTypeList();
    }
}
