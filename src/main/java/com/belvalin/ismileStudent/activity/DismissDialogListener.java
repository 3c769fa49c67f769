/*
 * Click listener that dismisses the dialog it was given whenever the view it is attached to is
 * clicked.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final HomeCourseFragment fragment;

    DismissDialogListener(HomeCourseFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
