/*
 * On click, shows the second type frame and hides the switch image, reversing what
 * HideTypeListClickListener does.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class ShowTypeListClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    ShowTypeListClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeFrame2.setVisibility(View.VISIBLE);
        activity.switchImage.setVisibility(View.GONE);
    }

}
