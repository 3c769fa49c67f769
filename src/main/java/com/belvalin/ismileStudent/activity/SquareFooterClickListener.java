package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareFooterClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareFooterClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The footer tap likewise only calls openTypeList.
        fragment.openTypeList();
    }
}
