/*
 * Carries a homework info result to the detail activity and binds it when run, going from callback
 * to task to activity. bindResult changes views, so this must run on the UI thread.
 */
package com.belvalin.ismileStudent.activity.homework;

import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;

class ShowResultRunnable implements Runnable {
    final HomeworkStudentInfoCallback callback;
    final GetHomeworkInfoResult result;

    ShowResultRunnable(HomeworkStudentInfoCallback callback, GetHomeworkInfoResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.task.activity.bindResult(result);
    }
}
