/*
 * Holds the CourseQRActivity passed in and forwards every click, whatever view it comes from, to
 * that activity's showShareDialog. It keeps no state of its own.
 */
package com.belvalin.ismileStudent.activity.course;

import android.view.View;

/**
 * Click handler that opens the share dialog on the QR screen.
 */
class CourseQRShareClickListener implements View.OnClickListener{
    final CourseQRActivity activity;

    CourseQRShareClickListener(CourseQRActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.showShareDialog();
    }
}
