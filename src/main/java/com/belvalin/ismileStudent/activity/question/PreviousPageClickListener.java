/*
 * Click handler that moves the question pager back one page. On the first page it shows a "no
 * previous question" toast instead of moving.
 */
package com.belvalin.ismileStudent.activity.question;

import android.view.View;
import android.widget.Toast;

class PreviousPageClickListener implements View.OnClickListener {
    final QuestionErrorDetailSlideActivity activity;

    PreviousPageClickListener(QuestionErrorDetailSlideActivity questionErrorDetailSlideActivity) {
        this.activity = questionErrorDetailSlideActivity;
    }

    @Override
    public void onClick(View v) {
        int curIndex = activity.viewPager.getCurrentItem();
        // From index 1 it moves to 0. From index 0 the test fails, so the pager stays put and the
        // toast shows.
        if (curIndex > 0) {
            activity.viewPager.setCurrentItem(curIndex - 1);
        } else {
            Toast.makeText(activity.context, "无上一题", Toast.LENGTH_SHORT).show();
        }

    }
}
