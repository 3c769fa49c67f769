/*
 * Request callback tied to a MessageDetailActivity.MarkReadTask that discards every outcome.
 * Success, error and failure alike leave the detail screen unchanged and show nothing to the user.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;

class MessageDetailIgnoreCallback implements RequestCallback {

    final MessageDetailActivity.MarkReadTask task;

    MessageDetailIgnoreCallback(MessageDetailActivity.MarkReadTask task) {
        this.task = task;
    }


    @Override
    public void onSuccess(String data) {
        //  Do nothing
    }

    @Override
    public void onError(RequestError error) {
        //  Do nothing
    }

    @Override
    public void onFailure(String message) {
        //  Do nothing
    }

}
