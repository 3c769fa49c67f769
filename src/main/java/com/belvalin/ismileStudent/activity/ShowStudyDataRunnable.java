/*
 * Hands a parsed keyword-search study result to the fragment's openLastStudyNode, on the thread of
 * the handler it was posted to.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.result.StudyShowMainResult;

class ShowStudyDataRunnable implements Runnable {
    final StudyDataCallback callback;
    final StudyShowMainResult result;

    ShowStudyDataRunnable(StudyDataCallback callback, StudyShowMainResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override public void run() {
        callback.task.fragment.openLastStudyNode(result);
    }
}
