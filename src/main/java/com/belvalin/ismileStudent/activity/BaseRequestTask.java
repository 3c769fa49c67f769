package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;

/**
 * 后台异步提交学习计时数据
 */
class BaseRequestTask extends AsyncTask<Object, Object, Object> {

    final BaseActivity activity;
    final String subject;
    final String type;

    BaseRequestTask(BaseActivity activity, String subject, String type) {
        super();

        this.activity = activity;
        this.subject = subject;
        this.type = type;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The elapsed time is read when the background work runs, not when the task is created,
        // and is sent as a string.
        activity.apiClient.submitLearnTime(subject, type, String.valueOf(activity.learnTimerState.getPathSeconds()), new LearnTimeCallback(this));
        return null;
    }
}
