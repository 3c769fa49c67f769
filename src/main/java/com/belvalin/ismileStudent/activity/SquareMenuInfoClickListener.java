/*
 * Routes a tap on the info row of the square menu to openTypeList on the held fragment.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMenuInfoClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMenuInfoClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The info row tap opens the type list like the others.
        fragment.openTypeList();
    }
}
