/*
 * On click, writes this option's fixed label into the header title and then dismisses the type
 * popup window.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SelectCourseClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    SelectCourseClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerMiddleText.setText("课程");
        activity.typePopWindow.dismiss();
    }

}
