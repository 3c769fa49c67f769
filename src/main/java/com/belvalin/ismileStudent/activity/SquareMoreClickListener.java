package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMoreClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMoreClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The "more" tap opens the type list like the others.
        fragment.openTypeList();
    }
}
