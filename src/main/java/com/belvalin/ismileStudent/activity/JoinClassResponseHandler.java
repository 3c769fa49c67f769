/*
 * Handles the reply to the join-class request made by JoinClassTask and posts each outcome to the
 * fragment's uiHandler. Failures and errors show their own text. A reply with code "200" posts
 * JoinClassSuccessRunnable, which also reloads the course list; any other code shows the server's
 * message.
 */
package com.belvalin.ismileStudent.activity;

import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.PacketJson;

class JoinClassResponseHandler implements RequestCallback {

    final JoinClassTask task;

    JoinClassResponseHandler(JoinClassTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(String message) {
        task.fragment.uiHandler.post(new JoinClassMessageRunnable(
                this, message));
    }

    @Override
    public void onError(RequestError error) {
        task.fragment.uiHandler.post(new JoinClassFailureRunnable(
                this, error));
    }

    @Override
    public void onSuccess(String result) {
        PacketJson respJson = new PacketJson(result);
        if (StringUtils.isEqual(respJson.getCode(), "200")) {
            task.fragment.uiHandler.post(new JoinClassSuccessRunnable(this));
        } else {
            task.fragment.uiHandler.post(new JoinClassErrorRunnable(this, respJson));
        }
    }
}
