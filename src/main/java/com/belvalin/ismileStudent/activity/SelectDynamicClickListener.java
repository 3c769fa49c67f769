/*
 * On click, writes this option's fixed label into the header title and then dismisses the type
 * popup window.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SelectDynamicClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    SelectDynamicClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerMiddleText.setText("动态");
        activity.typePopWindow.dismiss();
    }

}
