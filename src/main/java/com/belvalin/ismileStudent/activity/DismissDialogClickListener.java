/*
 * Click listener that only dismisses the dialog it was given. The fragment it holds is not used in
 * onClick.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final HomeCourseFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener(HomeCourseFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
