/*
 * Click listener for one row of the square menu: a tap calls the fragment's openTypeList, ignoring
 * which view was clicked.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMenuActivityClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMenuActivityClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity row also just calls openTypeList, and no other state is reset.
        fragment.openTypeList();
    }
}
