/*
 * Opens the activity's menu popup as a dropdown anchored to the header's right image.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.view.View;

import com.belvalin.foundation_util.utils.ScreenUtils;

class DropdownShowClickListener implements View.OnClickListener {
    final LearnLinkQuestionActivity activity;

    DropdownShowClickListener(LearnLinkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The x offset is 103 dp, converted to pixels for this screen and negated to shift left.
        // The y offset of 8 is in raw pixels.
        activity.menuPopWindow.showAsDropDown(activity.header.getRightImage(),
                -ScreenUtils.dip2px(activity.context, 103), 8);
    }
}
