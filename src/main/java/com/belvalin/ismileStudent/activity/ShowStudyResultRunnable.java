/*
 * Hands a parsed main-study result to the fragment's openLastStudyNode, on the thread of the
 * handler that LoadStudyCallback posted it to.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.model.result.StudyShowMainResult;

class ShowStudyResultRunnable implements Runnable {
    final LoadStudyCallback callback;
    final StudyShowMainResult result;

    ShowStudyResultRunnable(LoadStudyCallback callback, StudyShowMainResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override public void run() {
        callback.task.fragment.openLastStudyNode(result);
    }
}
