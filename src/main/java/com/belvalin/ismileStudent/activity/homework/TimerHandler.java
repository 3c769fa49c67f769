/*
 * Counts elapsed seconds on the submit screen. Each message whose what is 1 adds one to
 * elapsedTime and, when the record layout exists, shows the count formatted by DateUtils. Other
 * messages only reach the base handler.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.os.Handler;
import android.os.Message;

import com.belvalin.foundation_util.common.date.DateUtils;

class TimerHandler extends Handler {

    final HomeworkSubmitActivity activity;

    TimerHandler(HomeworkSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.elapsedTime++;
                if (activity.recordLayout != null) {
                    activity.recordLayout.getTimeText().setText(DateUtils.formatSeconds(activity.elapsedTime));
                }
                break;
        }

        super.handleMessage(msg);
    }
}
