/*
 * Forwards a click to the fragment's showJoinClassDialog; the view argument is ignored, so one
 * instance can serve any view.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class JoinClassDialogClickListener implements View.OnClickListener {
    final HomeCourseFragment fragment;

    JoinClassDialogClickListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        // Opens the join-class dialog; no reload happens here.
        fragment.showJoinClassDialog();
    }
}
