/*
 * Click handler that moves the question pager forward one page. On the last page it shows a "no
 * next question" toast instead of moving.
 */
package com.belvalin.ismileStudent.activity.question;

import android.view.View;
import android.widget.Toast;

class NextPageClickListener implements View.OnClickListener {
    final QuestionErrorDetailSlideActivity activity;

    NextPageClickListener(QuestionErrorDetailSlideActivity questionErrorDetailSlideActivity) {
        this.activity = questionErrorDetailSlideActivity;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = activity.viewPager.getCurrentItem();
        // With questionCount 5 the pages are 0 to 4. From index 3 it moves to 4. From index 4 the
        // test 4 < 4 fails, so the toast shows.
        if (currentIndex < activity.questionCount - 1) {
            activity.viewPager.setCurrentItem(currentIndex + 1);
        } else {
            Toast.makeText(activity.context, "无下一题", Toast.LENGTH_SHORT).show();
        }

    }
}
