/*
 * Runnable that shows the net_error string resource as a toast through ToastUtils. It uses the
 * fragment's activity as the context.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;

class NetErrorToastTask implements Runnable {

    final HomeCourseListFragment fragment;

    NetErrorToastTask(HomeCourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.show(fragment.activity,
                fragment.getResources().getString(R.string.net_error));
    }
}
