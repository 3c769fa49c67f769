/*
 * Sends a tap on the square menu's exper row to the fragment's openTypeList; the clicked view is
 * not read.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMenuExperClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMenuExperClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the type list, like the activity row.
        fragment.openTypeList();
    }
}
