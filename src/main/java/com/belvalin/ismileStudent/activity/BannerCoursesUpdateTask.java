/*
 * Runnable posted by BannerCoursesResponseCallback. When the UI handler runs it, it passes the
 * decoded banner list to the fragment's showBanner.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.result.BannerCourseResult;

import java.util.List;

/**
 * 精品课推荐数据更新界面
 */
class BannerCoursesUpdateTask implements Runnable {

    final BannerCoursesResponseCallback parent;
    final List<BannerCourseResult> banners;

    BannerCoursesUpdateTask(BannerCoursesResponseCallback parent, List<BannerCourseResult> banners) {
        this.parent = parent;
        this.banners = banners;
    }

    @Override
    public void run() {
        // The fragment is reached through the callback and then its request.
        parent.request.fragment.showBanner(banners);
    }
}
