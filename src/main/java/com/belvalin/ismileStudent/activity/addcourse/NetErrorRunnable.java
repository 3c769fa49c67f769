/*
 * Shows the net_error string as a toast; showNetError posts it with runOnUiThread, so it runs on
 * the UI thread.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;

class NetErrorRunnable implements Runnable {
    final AddCourseActivity activity;

    NetErrorRunnable(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.context, activity.getResources().getString(R.string.net_error));
    }
}
