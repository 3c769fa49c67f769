/*
 * General click listener that opens the square type list through the fragment given at
 * construction, for any view it is set on.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareOpenTypeListClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareOpenTypeListClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the type list, the same action as several other square listeners.
        fragment.openTypeList();
    }
}
