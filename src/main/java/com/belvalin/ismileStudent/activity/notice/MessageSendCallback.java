/*
 * Turns a reply send response into one UI action on the activity's uiHandler. Success shows a
 * toast and closes the reply screen, and any other outcome shows a toast only.
 */
package com.belvalin.ismileStudent.activity.notice;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.net.error.RequestError;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;

/**
 * Handles the reply send response. Every outcome is posted to the activity's uiHandler rather than
 * touching views directly.
 */
class MessageSendCallback implements RequestCallback {

    /**
     * Gives access to the reply activity's uiHandler and context. MessageSendTask creates one
     * callback per send.
     */
    final MessageSendTask task;

    MessageSendCallback(MessageSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        PacketJson json = new PacketJson(data);
        // Only code "200" counts as sent. Any other code keeps the screen open and shows the
        // server's message as a toast.
        if (StringUtils.isEqual(json.getCode(), "200")) {
            task.activity.uiHandler.post(new MessageSendSuccessRunnable(this));
        } else {
            task.activity.uiHandler.post(new MessageSendErrorToastRunnable(this, json));
        }
    }

    /**
     * onError carries a RequestError and onFailure carries plain text, so each has its own toast
     * runnable.
     */
    @Override
    public void onError(RequestError error) {
        task.activity.uiHandler.post(new MessageSendFailureToastRunnable(this, error));
    }

    @Override
    public void onFailure(String message) {
        task.activity.uiHandler.post(new MessageSendTextToastRunnable(this, message));
    }

}
