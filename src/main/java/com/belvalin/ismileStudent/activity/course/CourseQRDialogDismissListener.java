/*
 * Click listener that dismisses the dialog it was built with and leaves the activity open.
 */
package com.belvalin.ismileStudent.activity.course;

import android.app.Dialog;
import android.view.View;

class CourseQRDialogDismissListener implements View.OnClickListener{
    final CourseQRActivity activity;
    final Dialog           dialog;

    CourseQRDialogDismissListener(CourseQRActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View view){
        // Only the dialog closes, so the activity stays on screen under it.
        dialog.dismiss();
    }
}
