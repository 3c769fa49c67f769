/*
 * On click, writes this option's fixed label into the header title and dismisses the type popup
 * window.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SelectAppClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    SelectAppClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerMiddleText.setText("应用");
        activity.typePopWindow.dismiss();
    }

}
