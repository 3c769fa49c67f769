package com.belvalin.ismileStudent.activity;

import android.view.View;

/**
 * Click handler that only closes the given BindCreateSetPswActivity.
 */
class CloseClickListener2 implements View.OnClickListener {
    final BindCreateSetPswActivity activity;

    CloseClickListener2(BindCreateSetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
