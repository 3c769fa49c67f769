package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareHeaderClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareHeaderClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The header tap likewise only calls openTypeList.
        fragment.openTypeList();
    }
}
