package com.belvalin.ismileStudent.activity.question;

import java.util.List;

/**
 * Posted to the activity's handler to pass the parsed list to applyResults.
 */
class ErrorListUpdateRunnable implements Runnable {

    final ErrorListResponseCallback callback;
    final List list;

    ErrorListUpdateRunnable(ErrorListResponseCallback errorListResponseCallback, List list) {
         this.callback = errorListResponseCallback;
         this.list = list;
    }
    @Override
    public void run() {
        QuestionErrorListActivity.applyResults(callback.loadTask.activity, list);
    }
}
