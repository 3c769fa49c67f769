package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.utils.ScreenUtils;

/**
 * Opens the header menu popup anchored to the header's right image.
 */
class DropDownClickListener implements View.OnClickListener {

    final LearnLinkExercisesActivity activity;

    DropDownClickListener(LearnLinkExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The 103 dp offset goes through dip2px, so the shift stays the same physical size on every
        // screen density.
        activity.menuPopWindow.showAsDropDown(activity.headerView.getRightImage(), -ScreenUtils.dip2px(activity.context, 103), 8);

    }
}
