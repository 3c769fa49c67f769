package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareRetryClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareRetryClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Retry also just calls openTypeList, and no other state is reset.
        fragment.openTypeList();
    }
}
