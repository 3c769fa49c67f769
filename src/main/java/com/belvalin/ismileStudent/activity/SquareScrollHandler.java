package com.belvalin.ismileStudent.activity;

import android.os.Handler;
import android.os.Message;

class SquareScrollHandler extends Handler {
    final SquareTypeListActivity activity;

    SquareScrollHandler(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing moves while the user is touching the pager (autoScroll is false).
        if (activity.autoScroll) {
            // Ping-pongs across the pages: with 3 pages, starting at 0 and scrollForward false,
            // it goes 0→1→2→1→0→1; scrollForward true means moving forward.
            if (activity.scrollForward) {
                if (activity.currentIndex < activity.pageViews.size() - 1) {
                    activity.currentIndex++;
                } else {
                    activity.scrollForward = false;
                    activity.currentIndex--;
                }
            } else {
                if (activity.currentIndex > 0) {
                    activity.currentIndex--;
                } else {
                    activity.scrollForward = true;
                    activity.currentIndex++;
                }
            }
            activity.headerViewPager.setCurrentItem(activity.currentIndex);
        }
    }

}
