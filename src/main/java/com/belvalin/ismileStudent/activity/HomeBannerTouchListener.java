/*
 * Pauses the home banner's auto-play while a finger is on it, by setting the fragment's
 * bannerAutoPlay, which HomeBannerHandler checks before each step.
 */
package com.belvalin.ismileStudent.activity;

import android.view.MotionEvent;
import android.view.View;

class HomeBannerTouchListener implements View.OnTouchListener {

    final HomeCourseFragment fragment;

    HomeBannerTouchListener(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 手指按下或滑动时暂停自动轮播
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                fragment.bannerAutoPlay = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                fragment.bannerAutoPlay = true;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                fragment.bannerAutoPlay = false;
                break;
            }
            // Any other action, such as a cancel, resumes auto-play just as ACTION_UP does.
            default: {
                fragment.bannerAutoPlay = true;
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still receives it and can be
        // swiped by hand.
        return false;
    }
}
