package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareReloadClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareReloadClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reloads by reopening the type list, like the retry listener.
        fragment.openTypeList();
    }
}
