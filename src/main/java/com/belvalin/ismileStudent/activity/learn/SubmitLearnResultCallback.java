/*
 * Routes the outcome of the star submission to one of four runnables, each posted to the result
 * screen's UI handler instead of touching views directly. A parsed reply with code "200" takes the
 * success path. Any other code toasts the server message, and onError and onFailure each toast
 * their own message.
 */
package com.belvalin.ismileStudent.activity.learn;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;

class SubmitLearnResultCallback implements RequestCallback {

    final SubmitLearnResultTask task;

    SubmitLearnResultCallback(SubmitLearnResultTask submitAnswerTask) {
        this.task = submitAnswerTask;
    }

    @Override
    public void onSuccess(String content) {
        PacketJson packet = new PacketJson(content);
        // The code is compared as a string, so a reply with code "500" or a missing code goes to
        // the error runnable.
        if (StringUtils.isEqual(packet.getCode(), "200")) {
            task.activity.uiHandler.post(new ShowLearnResultSuccess(this));
        } else {
            task.activity.uiHandler.post(new ShowLearnResultError(this, packet));
        }
    }

    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new ShowLearnResultFailure(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new ShowLearnResultText(this, message));
    }
}
