/*
 * Listener for the square menu's dev row; the click is forwarded to
 * HomeSquareFragment.openTypeList and no other state is touched.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMenuDevClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMenuDevClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dev row tap likewise only calls openTypeList.
        fragment.openTypeList();
    }
}
