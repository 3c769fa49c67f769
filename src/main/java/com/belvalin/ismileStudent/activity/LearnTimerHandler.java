package com.belvalin.ismileStudent.activity;

import android.os.Handler;
import android.os.Message;

class LearnTimerHandler extends Handler {

    final BaseActivity activity;

    LearnTimerHandler(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both counters are read back from learnTimerState before incrementing, so its stored
            // values, not the activity's fields, are the source.
            case 1:
                activity.retryCount = activity.learnTimerState.getRetryCount();//重试次数
                activity.retryCount++;
                activity.learnTimerState.setRetryCount(activity.retryCount);
                activity.loadCount = activity.learnTimerState.getLoadCount();
                activity.loadCount++;
                activity.learnTimerState.setLoadCount(activity.loadCount);
                break;
            // Any other what is ignored.
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
