package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareBannerClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareBannerClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A banner tap also just opens the type list.
        fragment.openTypeList();
    }
}
