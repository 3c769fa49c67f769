/*
 * Click handler on BindingActivity that opens BindingAccountActivity, where an account is typed or
 * scanned; no result is asked for.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.content.Intent;
import android.view.View;

class OpenAccountClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    OpenAccountClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, BindingAccountActivity.class));
    }
}
