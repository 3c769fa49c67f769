/*
 * Routes a tap on the topic row of the square menu to openTypeList on the fragment passed in at
 * construction.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SquareMenuTopicClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareMenuTopicClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The topic row tap likewise only calls openTypeList.
        fragment.openTypeList();
    }
}
