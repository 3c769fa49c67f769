/*
 * Starts the QR scanning screen for a result under request code 10. That code is distinct from the
 * 1 used when a course is opened from the list.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.zxing.CaptureActivity;

/**
 * 课程列表顶部扫描二维码点击事件
 */
class ScanQrCodeClickListener implements View.OnClickListener {

    final HomeCourseListFragment fragment;

    ScanQrCodeClickListener(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent scan = new Intent(fragment.activity, CaptureActivity.class);
        fragment.startActivityForResult(scan, 10);
    }
}
