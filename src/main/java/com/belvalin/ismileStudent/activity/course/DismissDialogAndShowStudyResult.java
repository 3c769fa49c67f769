/*
 * Runnable that ends a study node request: it closes the task's progress dialog, then has the
 * task's adapter open the node from the result.
 */
package com.belvalin.ismileStudent.activity.course;

import com.belvalin.foundation_util.model.result.StudyShowMainResult;

class DismissDialogAndShowStudyResult implements Runnable{
    final StudyShowCallback callback;
    final StudyShowMainResult result;

    DismissDialogAndShowStudyResult(StudyShowCallback callback, StudyShowMainResult result){
        this.callback    = callback;
        this.result   = result;
    }

    @Override
    public void run(){
        // The dialog is closed before the node opens, so it does not stay over the next screen.
        callback.task.progressDialog.dismiss();
        callback.task.adapter.openStudyNode(result);
    }
}
