/*
 * Turns the header arrow back to point down each time the popup closes. This undoes the up arrow
 * set by SquareDropDownClickListener when the popup opened.
 */
package com.belvalin.ismileStudent.activity;

import android.widget.PopupWindow;

import com.belvalin.ismileStudent.R;

/**
 * 下拉列表关闭监听事件
 */
class SquareDropDownDismissListener implements PopupWindow.OnDismissListener {

    final HomeSquareFragment fragment;

    SquareDropDownDismissListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.middleImage.setImageResource(R.drawable.icon_header_arrow_btm);
    }
}
