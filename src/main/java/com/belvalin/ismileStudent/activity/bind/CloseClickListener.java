/*
 * Click handler that closes the BindingActivity it was built with by calling finish.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    CloseClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
