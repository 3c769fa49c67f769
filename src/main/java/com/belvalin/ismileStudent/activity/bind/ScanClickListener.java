/*
 * Opens the zxing CaptureActivity from BindingAccountActivity when clicked, asking for a result so
 * the scanned code is handled in that activity rather than in this listener.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_ui.zxing.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
    private final BindingAccountActivity activity;

    ScanClickListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The scan result comes back through onActivityResult, tagged with qrRequestCode.
        activity.startActivityForResult(new Intent(activity.context, CaptureActivity.class), BindingAccountActivity.qrRequestCode);
    }
}
