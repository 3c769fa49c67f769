package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareTabClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareTabClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the type list, the same action as several other square listeners.
        fragment.openTypeList();
    }
}
