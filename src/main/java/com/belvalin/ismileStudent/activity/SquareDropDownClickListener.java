/*
 * Opens the school-stage popup below the header and turns the header arrow to point up.
 * SquareDropDownDismissListener turns it back down.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.ismileStudent.R;

/**
 * 打开学段选择界面
 */
class SquareDropDownClickListener implements View.OnClickListener {

    final HomeSquareFragment fragment;

    SquareDropDownClickListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Nothing happens until menuPopup has been created.
        if (fragment.menuPopup != null) {
            fragment.menuPopup.showAsDropDown(fragment.headerLayout, 0, 0);
            fragment.middleImage.setImageResource(R.drawable.icon_header_arrow_top);
        }
    }
}
