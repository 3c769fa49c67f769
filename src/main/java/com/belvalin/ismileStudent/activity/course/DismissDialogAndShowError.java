package com.belvalin.ismileStudent.activity.course;

import android.widget.Toast;

/**
 * Runnable that closes the task's progress dialog and shows why no study node opens.
 */
class DismissDialogAndShowError implements Runnable{
    final StudyShowCallback owner;
    final String message;

    DismissDialogAndShowError(StudyShowCallback owner, String message){
        this.owner    = owner;
        this.message  = message;
    }

    @Override
    public void run(){
        owner.task.progressDialog.dismiss();
        Toast.makeText(owner.task.outer.activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
