/*
 * On click, hides the second type frame and shows the switch image in its place;
 * ShowTypeListClickListener does the reverse.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class HideTypeListClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    HideTypeListClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeFrame2.setVisibility(View.GONE);
        activity.switchImage.setVisibility(View.VISIBLE);
    }

}
