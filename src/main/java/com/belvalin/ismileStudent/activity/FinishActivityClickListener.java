/*
 * Closes the bind create-account screen on click by finishing the activity passed to the
 * constructor.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final BindCreateAccountActivity activity;

    FinishActivityClickListener(BindCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
