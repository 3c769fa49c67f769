/*
 * On click, shows the type popup directly below the header layout with no offset and switches the
 * header arrow to its upward icon; if the popup has not been created yet, the click does nothing.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.ismileStudent.R;

class ShowDropDownClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;

    ShowDropDownClickListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.typePopWindow != null) {
            activity.typePopWindow.showAsDropDown(activity.headerLayout, 0, 0);
            activity.headerMiddleImage.setImageResource(R.drawable.icon_header_arrow_top);
        }
    }

}
