/*
 * Holds one binding decision and runs it. The progress dialog is built in the constructor, shown
 * in onPreExecute, and dismissed by whichever runnable UpdateBindingCallback posts. The request
 * itself goes out from doInBackground.
 */
package com.belvalin.ismileStudent.activity.bind;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

/**
 * Submits an agree, refuse or delete decision through submitBinding. On success,
 * UpdateBindingCallback reloads the binding data.
 */
class UpdateBindingTask extends AsyncTask<Object, Object, Object> {
    final BindingActivity activity;

    private final String fromUserId;

    private final String toUserId;

    private final String bindType;

    /**
     * Package-visible so the callback's runnables can dismiss it; it is created with the
     * activity's context.
     */
    Dialog progressDialog;

    UpdateBindingTask(BindingActivity activity, String fromUserId, String toUserId, String bindType) {
        this.activity = activity;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.bindType = bindType;
        // Built here, on the thread that constructs the task, so it exists before onPreExecute
        // shows it.
        this.progressDialog = DialogFactory.createProgressDialog(activity.context, "正在加载...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Same call as BindAccountTask with a different argument layout: from-user second,
        // to-user third, bind type fifth, the rest empty.
        activity.apiClient.submitBinding("", fromUserId, toUserId, "", bindType, new UpdateBindingCallback(this));
        return null;
    }
}
