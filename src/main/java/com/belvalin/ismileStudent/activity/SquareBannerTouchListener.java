/*
 * Pauses the banner auto-scroll while a finger is down or moving and resumes it on release. It
 * does this by toggling the pageScrolling flag that BannerAutoScrollHandler checks before moving a
 * page.
 */
package com.belvalin.ismileStudent.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸轮播图时暂停自动切换
 */
class SquareBannerTouchListener implements View.OnTouchListener {

    final HomeSquareFragment fragment;

    SquareBannerTouchListener(HomeSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                fragment.pageScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.pageScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                fragment.pageScrolling = true;
                break;
            // Any other action, such as ACTION_CANCEL, also resumes scrolling, so the banner is
            // not left paused.
            default:
                fragment.pageScrolling = true;
                break;
        }
        // Returning false leaves the touch to the pager, so manual swipes still work.
        return false;
    }
}
