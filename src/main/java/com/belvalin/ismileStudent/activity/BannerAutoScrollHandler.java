package com.belvalin.ismileStudent.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播页自动来回切换
 */
class BannerAutoScrollHandler extends Handler {

    final HomeSquareFragment fragment;

    BannerAutoScrollHandler(HomeSquareFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // Moves one page per message and bounces at the ends; scrollForward true means moving
        // right. With 3 pages: 0,1,2,1,0,1. At least two pages are needed.
        if (fragment.pageScrolling) {
            if (fragment.scrollForward) {
                if (fragment.currentIndex < fragment.pageViews.size() - 1) {
                    fragment.currentIndex++;
                } else {
                    fragment.scrollForward = false;//to left
                    fragment.currentIndex--;
                }
            } else {
                if (fragment.currentIndex > 0) {
                    fragment.currentIndex--;
                } else {
                    fragment.scrollForward = true;//to right
                    fragment.currentIndex++;
                }
            }
            fragment.viewPager.setCurrentItem(fragment.currentIndex);
        }
    }
}
