/*
 * Routes a click on the view it is attached to into the activity's submitPassword.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BindCreateSetPswActivity activity;

    SubmitClickListener(BindCreateSetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPassword();
    }
}
