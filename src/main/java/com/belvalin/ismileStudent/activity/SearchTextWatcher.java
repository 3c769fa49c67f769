/*
 * Keeps the search box's clear button in step with its text; only afterTextChanged acts.
 */
package com.belvalin.ismileStudent.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框内容改变时，有内容才显示清除按钮
 */
class SearchTextWatcher implements TextWatcher {

    final HomeCourseListFragment fragment;

    SearchTextWatcher(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing "a" gives length 1 and shows the button; deleting back to "" sets GONE, so the
        // button also frees its layout space.
        fragment.closeImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
