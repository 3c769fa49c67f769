/*
 * Resets the header arrow to its downward icon when the type popup is dismissed, undoing the
 * upward icon that ShowDropDownClickListener sets when it shows the popup.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.PopupWindow;

import com.belvalin.ismileStudent.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final SquareTypeListActivity activity;

    ArrowResetDismissListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.headerMiddleImage.setImageResource(R.drawable.icon_header_arrow_btm);
    }

}
