/*
 * Click handler that dismisses the one dialog it was built with; each instance is tied to a single
 * dialog and a single exercises activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    final Dialog dialog;

    DialogDismissListener(LearnLinkExercisesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
