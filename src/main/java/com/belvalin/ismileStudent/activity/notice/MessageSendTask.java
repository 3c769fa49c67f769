package com.belvalin.ismileStudent.activity.notice;

import android.app.Dialog;
import android.os.AsyncTask;

import com.belvalin.foundation_ui.DialogFactory;

class MessageSendTask extends AsyncTask<Object, Object, Object> {

    final MessageReplyActivity activity;
    final String content;
    final String attachment;
    Dialog progressDialog;

    MessageSendTask(MessageReplyActivity activity, String content, String attachment) {
        this.activity = activity;
        this.content = content;
        this.attachment = attachment;
        // The dialog is built in the constructor, so the task must be created where a dialog can
        // be created.
        progressDialog = DialogFactory.createProgressDialog(activity.context,
                "\u6b63\u5728\u53d1\u9001...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The progress dialog appears before doInBackground starts.
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object res) {
        super.onPostExecute(res);
        // The dialog is dismissed once doInBackground returns.
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The send result arrives only through MessageSendCallback, and this task itself always
        // returns null.
        // The reply goes to the sender (said) of the message replied to.
        activity.apiClient.sendMessage(activity.message.getSaid(), "04",
                content, attachment, "", "0", activity.message, new MessageSendCallback(this));
        return null;
    }

}
