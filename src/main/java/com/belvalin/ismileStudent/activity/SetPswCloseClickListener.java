/*
 * Any view given this listener finishes the set-password screen on click; which view was clicked
 * makes no difference.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

/**
 * Click handler that only closes the given BindCreateSetPswActivity.
 */
class SetPswCloseClickListener implements View.OnClickListener {
    final BindCreateSetPswActivity activity;

    SetPswCloseClickListener(BindCreateSetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
