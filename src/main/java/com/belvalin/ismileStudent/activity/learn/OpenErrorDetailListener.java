/*
 * Click handler on the result screen that opens the error-detail slides, unless the learn score is
 * exactly 100.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvalin.ismileStudent.activity.question.QuestionErrorDetailSlideActivity;

class OpenErrorDetailListener implements View.OnClickListener {


    final LearnResultActivity activity;

    OpenErrorDetailListener(LearnResultActivity learnResultActivity) {
        this.activity = learnResultActivity;
    }

    public void onClick(View v) {
        // Any other score, such as 80, opens the detail screen and finishes this one. A score of
        // 100 only shows a toast saying there are no wrong questions.
        if (activity.learnScore != 100) {
            activity.startActivity(new Intent(activity.context, QuestionErrorDetailSlideActivity.class));
            activity.finish();
            return;
        }
        Toast.makeText(activity.context, "您当前没有错题！", Toast.LENGTH_SHORT).show();
    }
}
