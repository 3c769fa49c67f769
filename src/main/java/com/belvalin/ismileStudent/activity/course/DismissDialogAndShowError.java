/*
 * Carries a StudyShowCallback and a message. When run, it goes through the callback's task to
 * close that task's progressDialog, then shows the message as a short toast using the context of
 * the adapter's activity. Both steps touch views, which Android requires on the UI thread.
 */
package com.belvalin.ismileStudent.activity.course;

import android.widget.Toast;

/**
 * Runnable that closes the task's progress dialog and shows why no study node opens.
 */
class DismissDialogAndShowError implements Runnable{
    final StudyShowCallback callback;
    final String message;

    DismissDialogAndShowError(StudyShowCallback callback, String message){
        this.callback    = callback;
        this.message  = message;
    }

    @Override
    public void run(){
        callback.task.progressDialog.dismiss();
        Toast.makeText(callback.task.adapter.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
