/*
 * Moves the fragment's banner pager by one page for each message it receives while bannerAutoPlay
 * is true; the message content is ignored. bannerAutoPlay is the flag that HomeBannerTouchListener
 * turns on and off.
 */
package com.belvalin.ismileStudent.activity;

import android.os.Handler;
import android.os.Message;

class HomeBannerHandler extends Handler {

    final HomeCourseFragment fragment;

    HomeBannerHandler(HomeCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 轮播在首尾之间来回翻页
        if (fragment.bannerAutoPlay) {
            // bannerForward is the direction flag: true steps forward, false steps back.
            if (fragment.bannerForward) {
                // With 3 images going forward, the index goes 0→1→2. At 2 the direction flips and
                // the index drops to 1, then to 0, where it flips again and rises to 1.
                if (fragment.currentBannerIndex < fragment.bannerImages
                        .size() - 1) {
                    fragment.currentBannerIndex++;
                } else {
                    fragment.bannerForward = false;
                    fragment.currentBannerIndex--;
                }
            } else {
                if (fragment.currentBannerIndex > 0) {
                    fragment.currentBannerIndex--;
                } else {
                    fragment.bannerForward = true;
                    fragment.currentBannerIndex++;
                }
            }
            fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex);
        }
    }
}
