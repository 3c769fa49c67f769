package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.callback.ResponseCallback;
import com.belvalin.foundation_util.http.exception.RequestException;

/**
 * Callback for a request whose outcome the screen does not use. Success, failure and messages are
 * all dropped without any feedback.
 */
class MessageDetailIgnoreCallback implements ResponseCallback {

    final MessageDetailActivity.MessageDetailHolder holder;

    MessageDetailIgnoreCallback(MessageDetailActivity.MessageDetailHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onSuccess(String data) {
        //  Do nothing
    }

    @Override
    public void onFailure(RequestException failure) {
        //  Do nothing
    }

    @Override
    public void onMessage(String data) {
        //  Do nothing
    }

}
